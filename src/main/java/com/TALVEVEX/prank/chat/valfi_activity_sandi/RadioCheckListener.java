/*
 * Check-change listener for one author radio button on the edit-message screen. When the button
 * becomes checked, it sets the screen's selected contact and sender side from the Contact in the
 * button's tag.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.chat.model.Contact;
import app.chat.model.SharedState;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Valfi_Edit_Message_Screen screen;
    final RadioButton button;

    RadioCheckListener(Valfi_Edit_Message_Screen screen, RadioButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking is ignored, so only the newly checked button changes the state.
        if (isChecked) {
            Object tag = button.getTag();
            // The tag must be a Contact, or the cast throws. Id -1 gives a new contact -1 with
            // side "right"; any other id gives contact -2 with side "left".
            if(((Contact)tag).getContactId() == -1) {
                screen.selectedContact = new Contact(-1, SharedState.token, SharedState.token);
                screen.senderSide = "right";
            }
            else{
                screen.selectedContact = new Contact(-2, SharedState.token, SharedState.token);
                screen.senderSide = "left";
            }
        }

    }
}
