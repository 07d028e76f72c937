/*
 * Turns the reader's pending name token into the matching value token so the name can be read as a
 * value. A TreeTokenReader does the promotion itself, and any other reader has its peekedToken
 * code rewritten in place. If the token is not one of the three accepted codes, it throws.
 */
package app.json.token;

import app.json.core.internal.TokenReaderAccess;
import app.json.core.internal.tree.TreeTokenReader;

import java.io.IOException;

final class NameTokenPromoter extends TokenReaderAccess {

    @Override
    public void promoteNameToValue(TokenReader tokenreader) throws IOException {
        if (tokenreader instanceof TreeTokenReader) {
            ((TreeTokenReader)tokenreader).promoteNameToValue();
        } else {
            // When no token has been peeked yet (0), peekToken() is called to get one, and its
            // result is used for the mapping.
            int i = tokenreader.peekedToken;
            int j = i;
            if (i == 0)
                j = tokenreader.peekToken();
            // Only codes 13, 12 and 14 are accepted, and they become 9, 8 and 10. Any other code
            // raises IllegalStateException with the peeked token, line, column and path.
            if (j == 13) {
                tokenreader.peekedToken = 9;
            } else
            if (j == 12) {
                tokenreader.peekedToken = 8;
            } else
            if (j == 14) {
                tokenreader.peekedToken = 10;
            } else {
                throw new IllegalStateException("Expected a name but was " + tokenreader.peek() + "  at line " + tokenreader.getLineNumber() + " column " + tokenreader.getColumnNumber() + " path " + tokenreader.getPath());
            }
        }
    }

    NameTokenPromoter() {
    }
}
