package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import com.TALVEVEX.prank.chat.R;

class TodayDialogListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    TodayDialogListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        // The dialog is built fresh on every click, so the field is prefilled again each time.
        c.b.a.l.a_2 b = new c.b.a.l.a_2(screen);
        b.e("" + screen.getResources().getString(R.string.valfi_edit_sandi));
        b.a(R.layout.valfi_custom_dialog_view_today_sandi, true);
        b.d("" + screen.getResources().getString(R.string.valfi_save_big_sandi));
        b.g(screen.getResources().getColor(R.color.colorAccent_pink));
        b.j(screen.getResources().getColor(R.color.colorPrimary_Indigo));
        final c.b.a.l dialog = b.c();
        // The today layout passed above must contain ed_today, otherwise this lookup is null and
        // setText throws.
        EditText timeField = (EditText) dialog.l().findViewById(R.id.ed_today);
        // Prefill is the localized today label, one space, then the screen's short time.
        timeField.setText(screen.getResources().getString(R.string.valfi_today_sandi) + " " + screen.getShortTime());

        // The positive button gets its own listener after the dialog is built, so it acts on this
        // exact field and dialog.
        dialog.a(c.b.a.c_2.POSITIVE).setOnClickListener(new SendMessageClickListener(this, timeField, dialog));
    }
}
