/*
 * When a radio button becomes checked, this records on the edit screen which contact sends the
 * message and which side it appears on, taking the contact from the button's tag.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.chat.model.Contact;
import app.chat.model.SharedState;

class SideSelectListener implements CompoundButton.OnCheckedChangeListener {
    final Valfi_Edit_Message_Screen screen;
    final RadioButton radioButton;

    SideSelectListener(Valfi_Edit_Message_Screen screen, RadioButton radioButton) {
        this.screen = screen;
        this.radioButton = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String side;
        // Unchecking also fires this callback, and it is ignored so that only the newly checked
        // button sets the fields.
        if (isChecked) {
            // A contact id of -1 marks the own side, which is shown on the right
            if (((Contact) this.radioButton.getTag()).getContactId() == -1) {
                // The own side gets a new contact built from the shared token rather than the
                // contact in the tag.
                this.screen.selectedContact = new Contact(-1, SharedState.token, SharedState.token);
                side = "right";
            } else {
                this.screen.selectedContact = (Contact) this.radioButton.getTag();
                side = "left";
            }
            this.screen.senderSide = side;
        }
    }
}
