// Stand-in for a JSON library's internal access hook (its source is not in this repository): lets code
// outside the reader's package turn the name a TokenReader stands at into a string value.
package app.json.core.internal;

import app.json.token.TokenReader;

import java.io.IOException;

public abstract class TokenReaderAccess {
    public abstract void promoteNameToValue(TokenReader reader) throws IOException;
}
