/*
 * An onboarding screen with three slide layouts in a ViewPager, a row of dot indicators, and skip
 * and next buttons. FirstLaunchPrefs decides whether the slides are shown at all. openMainScreen
 * clears the first-launch flag and goes to the notification screen when the launch intent carries
 * a "message" extra, or to the main screen otherwise. FeatureGate chooses which slide layouts fill
 * the pager. The page-change listener and the two button listeners are given this activity, which
 * offers them nextPageIndex, addDots and openMainScreen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.view.FirstLaunchPrefs;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

public class Valfi_Welcome_Sandi extends AppCompatActivity {

    private FirstLaunchPrefs onboarding;

    private FeatureGate featureFlags;

    private LinearLayout dotsLayout;

    int[] slideLayouts;

    Button skipButton;
    Button nextButton;
    ViewPager viewPager;

    private WelcomeSlideAdapter pagerAdapter;

    private TextView[] dots;

    ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    /**
     * Joins the extras "mesaj1" to "mesaj10" in order and stops at the first missing key, so a gap
     * drops every later part. For example, mesaj1="A", mesaj2="B" and mesaj4="D" give "AB". When
     * mesaj1 is missing, the result is "".
     */
    private String buildMessage(Bundle extras) {

        String newMessage = "";

        if (extras.getString("mesaj1") != null) {
            newMessage += extras.getString("mesaj1");
            if (extras.getString("mesaj2") != null) {
                newMessage += extras.getString("mesaj2");
                if (extras.getString("mesaj3") != null) {
                    newMessage += extras.getString("mesaj3");
                    if (extras.getString("mesaj4") != null) {
                        newMessage += extras.getString("mesaj4");
                        if (extras.getString("mesaj5") != null) {
                            newMessage += extras.getString("mesaj5");
                            if (extras.getString("mesaj6") != null) {
                                newMessage += extras.getString("mesaj6");
                                if (extras.getString("mesaj7") != null) {
                                    newMessage += extras.getString("mesaj7");
                                    if (extras.getString("mesaj8") != null) {
                                        newMessage += extras.getString("mesaj8");
                                        if (extras.getString("mesaj9") != null) {
                                            newMessage += extras.getString("mesaj9");
                                            if (extras.getString("mesaj10") != null) {
                                                newMessage += extras.getString("mesaj10");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return newMessage;
    }

    /**
     * Returns the current page plus the offset, so page 1 with i=1 gives 2. The result is not
     * clamped and may reach slideLayouts.length.
     */
    int nextPageIndex(int i) {

        return viewPager.getCurrentItem() + i;

    }

    /**
     * Rebuilds the dot row on each call, with one bullet per slide. Every dot is colored with the
     * inactive color at index currentPage, and then the current dot is recolored with the active
     * color at that same index. Both color arrays therefore need an entry for each page index. For
     * example, currentPage 1 of 3 gives three dots in inactiveColors[1], with the middle dot in
     * activeColors[1].
     */
    final void addDots(int currentPage) {

        dots = new TextView[slideLayouts.length];

        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);

        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColors[currentPage]);
    }

    /**
     * On API 21 and above, the window draws the system bar background and the status bar is made
     * transparent.
     */
    private void makeStatusBarTransparent() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }

    /**
     * The first-launch flag is cleared before leaving, so later launches skip the slides.
     * pendingText is set before the notification screen starts, because that screen reads it in
     * onCreate.
     */
    final void openMainScreen() {

        onboarding.setFirstTimeLaunch(false);

        Bundle extras = getIntent().getExtras();

        Intent tobeNext;

        if (extras != null && extras.getString("message") != null) {

            SharedState.pendingText = buildMessage(extras);

            tobeNext = new Intent(getApplicationContext(), Valfi_Notification_Screen_Sandi.class);

        } else {
            tobeNext = new Intent(Valfi_Welcome_Sandi.this, Valfi_Main_Screen_Sandi.class);
        }

        startActivity(tobeNext);
        finish();

    }

    /**
     * When this is not the first launch, openMainScreen starts the next screen. finish() does not
     * end onCreate, so the layout setup below still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        onboarding = new FirstLaunchPrefs(this);

        featureFlags = new FeatureGate();

        if (!onboarding.isFirstTimeLaunch()) {
            openMainScreen();
            finish();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.valfi_activity_welcome_sandi);

        skipButton = (Button) findViewById(R.id.btn_skip);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);

        nextButton = (Button) findViewById(R.id.btn_next);

        // With the gate disabled, slide4 is used three times. With it enabled, slides 1 to 3 are
        // used. Either way there are three pages, so three dots are drawn.
        if (!featureFlags.isEnabled(getApplicationContext())) {
            slideLayouts = new int[]{R.layout.valfi_welcome_slide4_sandi,
                    R.layout.valfi_welcome_slide4_sandi, R.layout.valfi_welcome_slide4_sandi};
        } else {
            slideLayouts = new int[]{R.layout.valfi_welcome_slide1_sandi,
                    R.layout.valfi_welcome_slide2_sandi, R.layout.valfi_welcome_slide3_sandi};
        }

        // The first page's dot is marked before the adapter is attached.
        addDots(0);

        makeStatusBarTransparent();

        pagerAdapter = new WelcomeSlideAdapter();

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new NextPageClickListener(this));

        skipButton.setOnClickListener(new FinishClickListener(this));

    }

    /**
     * Inflates slideLayouts[position] when asked, adds the view to the container and returns that
     * view as the page key. This is why isViewFromObject compares by identity, and why destroyItem
     * removes the same view.
     */
    public class WelcomeSlideAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(slideLayouts[position], container, false);

            container.addView(view);

            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            View view = (View) object;
            container.removeView(view);
        }

    }
}
