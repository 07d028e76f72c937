/*
 * Click handler on the write-message screen that shows an edit dialog. Its time field is prefilled
 * with the today label, a space and the screen's short time, for example "<today label> " followed
 * by the short time. The save button is wired to SendMessageClickListener along with this
 * listener, the field and the dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TodayDialogListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    TodayDialogListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        MaterialDialog.Builder b = new MaterialDialog.Builder(screen);
        b.title("" + screen.getResources().getString(R.string.valfi_edit_sandi));
        b.customView(R.layout.valfi_custom_dialog_view_today_sandi, true);
        b.positiveText("" + screen.getResources().getString(R.string.valfi_save_big_sandi));
        b.positiveColor(screen.getResources().getColor(R.color.colorAccent_pink));
        b.titleColor(screen.getResources().getColor(R.color.colorPrimary_Indigo));
        final MaterialDialog dialog = b.show();
        // The field is looked up only after show() has built the dialog, because the custom view
        // comes from the built dialog.
        EditText timeField = (EditText) dialog.getCustomView().findViewById(R.id.ed_today);
        timeField.setText(screen.getResources().getString(R.string.valfi_today_sandi) + " " + screen.getShortTime());

        // A new click listener replaces the one the dialog put on its positive button. The dialog
        // then closes only if SendMessageClickListener closes it.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new SendMessageClickListener(this, timeField, dialog));
    }
}
