package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

/**
 * Next button of the welcome pager.
 */
class NextPageClickListener implements View.OnClickListener {
    final Valfi_Welcome_Sandi activity;
    NextPageClickListener(Valfi_Welcome_Sandi activity) { this.activity = activity;}
    @Override
    public void onClick(View view) {
        // check if last screen, if yes, launch main
        // screen else go to next page
        int current = activity.nextPageIndex(1);
        // Any index equal to or past slideLayouts.length opens the main screen instead of paging
        // further.
        if (current < activity.slideLayouts.length) {
            // move to next screen
            activity.viewPager.setCurrentItem(current);
        } else {
            activity.openMainScreen();

        }
    }
}
