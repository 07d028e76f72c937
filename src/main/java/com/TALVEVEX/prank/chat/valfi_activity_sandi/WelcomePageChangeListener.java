/*
 * Keeps the welcome slider's controls in step with the ViewPager: on each page selection it
 * redraws the dot indicator, and on the final slide it relabels the next button as start and hides
 * skip.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.TALVEVEX.prank.chat.R;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final Valfi_Welcome_Sandi activity;
    WelcomePageChangeListener(Valfi_Welcome_Sandi activity) { this.activity = activity;}
    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for setCurrentItem page changes alike, so the dots always match the
        // shown page.
        activity.addDots(position);
        // changing the next button text
        if (position == activity.slideLayouts.length - 1) {
            // last page. hide the skip button
            activity.nextButton.setText(""+activity.getResources().getString(R.string.valfi_start_sandi));
            activity.skipButton.setVisibility(View.GONE);
        } else {
            // still pages are left
            activity.nextButton.setText(""+activity.getResources().getString(R.string.valfi_next_sandi));
            // The label and skip button are restored on earlier slides, because the same button
            // views persist while the user moves back from the last slide.
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
