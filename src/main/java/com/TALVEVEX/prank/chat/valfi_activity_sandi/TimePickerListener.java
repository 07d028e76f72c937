/*
 * Click handler on the edit-message screen that opens a 24-hour time picker preset to the current
 * hour and minute. The screen itself receives the chosen time.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import com.TALVEVEX.prank.chat.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class TimePickerListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    TimePickerListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Reset to 0 before the picker is shown. The field is static, so it is shared by every
        // instance of the screen.
        Valfi_Edit_Message_Screen.timePickerTarget = 0;
        Calendar cal = Calendar.getInstance();
        // The screen is passed as the time-set listener, and true selects 24-hour mode.
        TimePickerDialog tpd = TimePickerDialog.newInstance(screen, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
        tpd.setAccentColor(screen.getResources().getColor(R.color.colorAccent_pink));
        tpd.setTitle("" + screen.getResources().getString(R.string.valfi_posted_at_sandi));
        tpd.show(screen.getSupportFragmentManager(), "Timepickerdialog");
    }
}
