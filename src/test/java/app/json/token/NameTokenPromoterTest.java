/*
 * Puts a TokenReader inside {"a":1} and checks that promoteNameToValue makes the name readable
 * with nextString, then that a second call, facing the number, throws with the reader's location
 * in its message.
 */
package app.json.token;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Test;

/** NameTokenPromoter on a TokenReader standing at a name, then at a value. */
public class NameTokenPromoterTest {

    @Test public void promotesTheNameToItsValueCodeAndRefusesAValue() throws Exception {
        TokenReader reader = new TokenReader(new StringReader("{\"a\":1}"));
        reader.beginObject();
        NameTokenPromoter promoter = new NameTokenPromoter();

        promoter.promoteNameToValue(reader);
        assertEquals(9, reader.peekedToken);
        assertEquals("a", reader.nextString());

        // nextString consumed the name, so the reader now stands at the 1.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> promoter.promoteNameToValue(reader));
        assertEquals("Expected a name but was NUMBER  at line 1 column 7 path $.a", e.getMessage());
    }
}
