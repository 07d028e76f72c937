// Stand-in for a JSON library's tree reader (its source is not in this repository): a TokenReader over
// a Gson JsonElement tree, read through the tree's JSON text.
package app.json.core.internal.tree;

import app.json.token.TokenReader;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

public final class TreeTokenReader extends TokenReader {
    public TreeTokenReader(JsonElement tree) {
        super(new StringReader(tree.toString()));
    }

    /** The name the reader stands at becomes a string value; a tree's names are all plain strings. */
    public void promoteNameToValue() throws IOException {
        JsonToken token = peek();
        if (token != JsonToken.NAME) {
            throw new IllegalStateException("Expected a name but was " + token + "  at line " + getLineNumber()
                    + " column " + getColumnNumber() + " path " + getPath());
        }
        peekedToken = 9;
    }
}
