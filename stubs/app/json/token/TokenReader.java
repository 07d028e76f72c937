// Stand-in for a JSON library's token reader (its source is not in this repository): a small reader
// handing the parsing on to Gson's JsonReader, which adds the token codes NameTokenPromoter works on.
package app.json.token;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class TokenReader {
    /**
     * The code of the next token once peeked, 0 when nothing is buffered: 1/2 begin/end object,
     * 3/4 begin/end array, 5/6 true/false, 7 null, 8/9/10 a single-, double- or un-quoted string,
     * 12/13/14 a single-, double- or un-quoted name, 16 a number, 17 the end of the document.
     * A name turned into a string (8/9/10 while the parser stands at a name) is read by nextString().
     */
    protected int peekedToken;

    private final Recorder text;
    private final JsonReader in;

    public TokenReader(Reader reader) {
        text = new Recorder(reader);
        in = new JsonReader(text);
    }

    public final void setLenient(boolean lenient) {
        in.setLenient(lenient);
    }

    public void beginObject() throws IOException {
        peekedToken = 0;
        in.beginObject();
    }

    public String nextName() throws IOException {
        if (isPromotedName()) {
            throw new IllegalStateException("Expected a name but was STRING " + location());
        }
        peekedToken = 0;
        return in.nextName();
    }

    /** Reads a string value, or a name turned into one. */
    public String nextString() throws IOException {
        boolean promoted = isPromotedName();
        peekedToken = 0;
        return promoted ? in.nextName() : in.nextString();
    }

    public JsonToken peek() throws IOException {
        return peekedToken >= 8 && peekedToken <= 10 ? JsonToken.STRING : in.peek();
    }

    /** Peeks the next token and buffers its code in peekedToken (a code already buffered stays). */
    public int peekToken() throws IOException {
        if (peekedToken != 0) {
            return peekedToken;
        }
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_OBJECT: peekedToken = 1; break;
            case END_OBJECT: peekedToken = 2; break;
            case BEGIN_ARRAY: peekedToken = 3; break;
            case END_ARRAY: peekedToken = 4; break;
            // Gson has read past the keyword: 4 back is the 't' of "true" or the 'a' of "false".
            case BOOLEAN: peekedToken = Character.toLowerCase(text.seen.charAt(offset() - 4)) == 't' ? 5 : 6; break;
            case NULL: peekedToken = 7; break;
            case STRING: peekedToken = 8 + quoteStyle(); break;
            case NAME: peekedToken = 12 + quoteStyle(); break;
            // Every number gets 16 here, even one that fits in a long, for which Gson's own
            // JsonReader buffers 15 instead.
            case NUMBER: peekedToken = 16; break;
            default: peekedToken = 17; break;
        }
        return peekedToken;
    }

    public int getLineNumber() {
        return location()[0];
    }

    public int getColumnNumber() {
        return location()[1];
    }

    public String getPath() {
        return in.getPath();
    }

    private boolean isPromotedName() throws IOException {
        return peekedToken >= 8 && peekedToken <= 10 && in.peek() == JsonToken.NAME;
    }

    /**
     * 0 single-, 1 double-, 2 un-quoted, for the string or name just peeked. Gson stands just past the
     * opening quote of a quoted one and at the first character of an unquoted one.
     */
    private int quoteStyle() {
        int at = offset();
        char before = at > 0 ? text.seen.charAt(at - 1) : 0;
        return before == '\'' ? 0 : before == '"' ? 1 : 2;
    }

    /** Where Gson stands, as an offset into the characters read so far. */
    private int offset() {
        int[] lineColumn = location();
        int lineStart = 0;
        for (int line = 1; line < lineColumn[0]; line++) {
            lineStart = text.seen.indexOf("\n", lineStart) + 1;
        }
        return lineStart + lineColumn[1] - 1;
    }

    /** Line and column (both from 1), from Gson's location string "... at line L column C path P". */
    private int[] location() {
        String s = in.toString();
        int line = s.lastIndexOf(" at line ");
        int column = s.indexOf(" column ", line);
        int path = s.indexOf(" path ", column);
        return new int[] {
            Integer.parseInt(s.substring(line + 9, column)), Integer.parseInt(s.substring(column + 8, path))
        };
    }

    /** Keeps every character handed to Gson, to tell how the token Gson stands at is quoted. */
    private static final class Recorder extends FilterReader {
        final StringBuilder seen = new StringBuilder();

        Recorder(Reader in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int c = super.read();
            if (c >= 0) {
                seen.append((char) c);
            }
            return c;
        }

        @Override
        public int read(char[] buffer, int off, int len) throws IOException {
            int n = super.read(buffer, off, len);
            if (n > 0) {
                seen.append(buffer, off, n);
            }
            return n;
        }
    }
}
