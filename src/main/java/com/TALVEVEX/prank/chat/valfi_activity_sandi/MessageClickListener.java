/*
 * Handles a tap on a chat row built by MessageAdapter. It first stores the tapped message in
 * SharedState.currentMessage. For a today header row it opens a MaterialDialog whose text field is
 * prefilled with the header text, and wires the positive and negative buttons to
 * SaveHeaderClickListener and ConfirmDeleteClickListener. Any other row is passed to the adapter's
 * onMessageClickListener if one is set.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    /**
     * The position is captured at bind time and used to index adapter.messages when the tap
     * happens.
     */
    final int position;
    MessageClickListener(MessageAdapter adapter, int position) { this.adapter = adapter;this.position= position; }
    @Override
    public void onClick(View view) {
        SharedState.currentMessage = adapter.messages.get(position);

        if (adapter.messages.get(position).getSender().toString().trim().equals(SharedState.token)) {

            MaterialDialog.Builder dialog = new MaterialDialog.Builder(adapter.context);

            dialog.title("" + adapter.context.getResources().getString(R.string.valfi_edit_sandi));
            dialog.customView(R.layout.valfi_custom_dialog_view_today_sandi, true);
            dialog.positiveText("" + adapter.context.getResources().getString(R.string.valfi_save_big_sandi));
            dialog.negativeText("" + adapter.context.getResources().getString(R.string.valfi_delete_big_sandi));
            dialog.positiveColor(adapter.context.getResources().getColor(R.color.colorAccent_pink));;
            dialog.negativeColor(adapter.context.getResources().getColor(R.color.colorPrimary_Indigo));;
            dialog.titleColor(adapter.context.getResources().getColor(R.color.colorPrimaryDark_Indigo));;

            // The custom view and the action buttons are read from the dialog that show() returns,
            // so the field lookup and button wiring must come after this call.
            final MaterialDialog dialog2 = dialog.show();


            EditText todayText=(EditText)dialog2.getCustomView().findViewById(R.id.ed_today);
            todayText.setText(adapter.messages.get(position).getText());


            // Both handlers get this listener, the prefilled field and the shown dialog; positive
            // saves the header and negative goes to the delete confirmation.
            dialog2.getActionButton(DialogAction.POSITIVE).setOnClickListener(new SaveHeaderClickListener(this,todayText,dialog2));
            dialog2.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new ConfirmDeleteClickListener(this,todayText,dialog2));

        }
        else {

            if (adapter.onMessageClickListener != null) {
                adapter.onMessageClickListener.onMessageClick(adapter.messages.get(position));
            }
        }

    }

}
