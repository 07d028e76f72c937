package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

/**
 * The position is fixed at bind time. The adapter's list must not shift before the tap, or a
 * different message is looked up.
 */
class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    MessageClickListener(MessageAdapter adapter, int position) { this.adapter = adapter;this.position= position; }
    @Override
    public void onClick(View view) {
        // This is stored before the branch, so both the edit dialog and the outside listener see
        // the tapped message.
        SharedState.currentMessage = adapter.messages.get(position);

        // Rows whose sender equals SharedState.token open an edit dialog with save and delete
        // buttons. Every other row goes to the adapter's listener.
        if (adapter.messages.get(position).getSender().toString().trim().equals(SharedState.token)) {

            c.b.a.l.a_2 dialog = new c.b.a.l.a_2(adapter.context);

            dialog.e("" + adapter.context.getResources().getString(R.string.valfi_edit_sandi));
            dialog.a(R.layout.valfi_custom_dialog_view_today_sandi, true);
            dialog.d("" + adapter.context.getResources().getString(R.string.valfi_save_big_sandi));
            dialog.b("" + adapter.context.getResources().getString(R.string.valfi_delete_big_sandi));
            dialog.g(adapter.context.getResources().getColor(R.color.colorAccent_pink));;
            dialog.c(adapter.context.getResources().getColor(R.color.colorPrimary_Indigo));;
            dialog.j(adapter.context.getResources().getColor(R.color.colorPrimaryDark_Indigo));;

            final c.b.a.l dialog2 = dialog.c();


            EditText todayText=(EditText)dialog2.l().findViewById(R.id.ed_today);
            todayText.setText(adapter.messages.get(position).getText());


            dialog2.a(c.b.a.c_2.POSITIVE).setOnClickListener(new SaveNameClickListener(this,todayText,dialog2));
            dialog2.a(c.b.a.c_2.NEGATIVE).setOnClickListener(new ConfirmDeleteClickListener(this,todayText,dialog2));

        }
        else {

            // With no listener set, taps on these rows do nothing.
            if (adapter.onMessageClickListener != null) {
                adapter.onMessageClickListener.onMessageClick(adapter.messages.get(position));
            }
        }

    }

}
