/*
 * Opens a material dialog with a custom layout for editing the app name, pre-filled from the main
 * screen's chatDatabase. The positive button's click handling is then handed to a separate
 * listener.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.TALVEVEX.prank.chat.R;

class EditDialogClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    EditDialogClickListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    @Override
    public void onClick(View view)
    {
        // The builder needs the main screen as its Context. The true in customView wraps the
        // custom layout in a scroll view.
        MaterialDialog.Builder myDialog = new MaterialDialog.Builder(mainScreen);
        myDialog.title(mainScreen.getResources().getString(R.string.valfi_edit_sandi));
        myDialog.customView(R.layout.valfi_custom_dialog_view_sandi, true);
        myDialog.positiveText(mainScreen.getResources().getString(R.string.valfi_save_big_sandi));
        myDialog.positiveColor(Color.parseColor("#424242"));
        // show() builds the dialog, so getCustomView() on its result returns the inflated layout
        // where the edit field can be found.
        MaterialDialog final_dialog = myDialog.show();
        EditText editText1 = (EditText)final_dialog.getCustomView().findViewById(R.id.ed_instagram);
        // The "" + turns the name into a String, so a null name would appear as the text "null".
        editText1.setText("" + mainScreen.chatDatabase.getAppName().getName());
        // SaveAppNameListener receives the field and the dialog and handles the positive button.
        final_dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new SaveAppNameListener(this, editText1, final_dialog));
    }
}
