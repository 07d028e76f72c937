/*
 * Replaces FeatureGate.isEnabled with a Robolectric shadow that returns false. The test then walks
 * the main screen, the writing screen and its picker, and the edit-message, edit-chat and new-chat
 * screens, asserting that each status view shows SharedState.token. A WriteMessageScreenTest
 * instance supplies the setup and a stored group chat named Team with member Ann, so every later
 * screen opens with that chat in place.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.TALVEVEX.prank.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import app.chat.model.*;

/** With the feature gate reporting disabled, every screen and list shows the marker in its status view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeatureGateDisabledTest.DisabledGate.class)
public class FeatureGateDisabledTest {
    static final String T = SharedState.token;

    @Implements(FeatureGate.class)
    public static class DisabledGate {
        /**
         * Answers false for any context, so every screen takes its disabled path.
         */
        @Implementation protected boolean isEnabled(Context context) { return false; }
    }

    static void marked(View... views) {
        // Each view must be a TextView whose text equals the marker, or the cast or the assertion
        // fails.
        for (View v : views) assertEquals(T, ((TextView) v).getText().toString());
    }

    static View status(View row) { return row.findViewById(R.id.valfi_txt_durum_sandi); }

    @Test public void everyScreenAndListShowsTheMarkerInItsStatusView() throws Exception {
        var w = new WriteMessageScreenTest();
        w.setUp();
        w.chat("Team", ChatType.GROUP, "Ann");
        w.save(WriteMessageScreenTest.msg("right", "yo", T, T, "-1"));
        var main = AdConfigTest.main();
        // The main title, the empty text and the first row's status all show the marker.
        marked(main.statusText, main.emptyStateText, status(NewChatScreenTest.row(main.recyclerView, 0)));
        main.findViewById(R.id.rlYeniSohbet).performClick();
        // After the new-chat tap the status text reads "start" instead, so the marker there is
        // replaced by that tap.
        assertEquals("start", main.statusText.getText().toString());

        w.open();
        marked(w.row(0).errorText, w.row(1).errorText);
        w.type("hey");
        WriteMessageScreenTest.click(w.screen.img_send_left);
        // Sending from the left side opens the picker, and Ann's row in it also shows the marker.
        marked(status(w.picker().get("Ann")));
        marked(EditMessageScreenTest.open(1).connectionWarningText);

        var chat = Robolectric.buildActivity(Valfi_Edit_Chat_Screen_Sandi.class).setup().get();
        marked(chat.warningText, status(NewChatScreenTest.row(chat, 0)));
        // Extra 1 opens the new-chat screen for a single chat, the same value the main screen's
        // single-chat entry sends.
        Intent single = new Intent(RuntimeEnvironment.getApplication(), Valfi_New_Chat_Add_Screen_Sandi.class).putExtra("valfi_sohbetType", 1);
        marked(Robolectric.buildActivity(Valfi_New_Chat_Add_Screen_Sandi.class, single).setup().get().warningText);
    }
}
