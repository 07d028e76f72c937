/*
 * Robolectric tests for the launcher activity Valfi_Welcome_Sandi and its three-slide pager, and
 * for Valfi_Notification_Screen_Sandi, which opens from it. Every test launches through the
 * manifest's launcher intent, so the tests also check which activity the manifest declares as the
 * entry point. Push extras on that intent ("message" plus numbered "mesaj" parts) make the welcome
 * screen join the parts into the static SharedState.pendingText and open the notification screen
 * instead of the main screen. The notification screen renders that shared text in a WebView and
 * reacts to local broadcasts. Without a pending text, it forwards to the main screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.view.FirstLaunchPrefs;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

/** The welcome pager and the notification screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndNotificationTest {

    /**
     * Application context, used for the package manager, FirstLaunchPrefs and the "ah_firebase"
     * shared preferences.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before every test because these tests read and change the first-launch preference
        // and the static SharedState fields.
        TestSupport.freshProcess();
        context = RuntimeEnvironment.getApplication();
    }

    /** The launcher intent the manifest declares, with the given extras, launched as Android would. */
    private Valfi_Welcome_Sandi launch(Intent extras) {
        // Resolves the MAIN/LAUNCHER activity from the merged manifest, so the assertion below
        // fails if another activity becomes the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Valfi_Welcome_Sandi.class.getName(), launch.getComponent().getClassName());
        // A null argument gives a plain launcher start; otherwise every extra of the given intent
        // is copied onto the launch intent.
        if (extras != null) {
            launch.putExtras(extras);
        }
        // setup() drives the activity through create, start, postCreate, resume and visible. The
        // idle call then runs work posted during startup, such as the immediate redirect on a
        // later launch, before the caller asserts.
        Valfi_Welcome_Sandi welcome = Robolectric.buildActivity(Valfi_Welcome_Sandi.class, launch).setup().get();
        TestSupport.idle();
        return welcome;
    }

    private static void assertStarted(Class<?> screen, Intent started) {
        // A null intent means the activity never called startActivity. The comparison uses only
        // the component's class name, not the extras.
        assertNotNull("no screen was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private int dotColour(Valfi_Welcome_Sandi welcome, int index) {
        // Each page dot is a TextView child of layoutDots, one per slide. The colour of the dot at
        // index shows which slide is current.
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        return ((TextView) dots.getChildAt(index)).getCurrentTextColor();
    }

    // The welcome pager

    @Test
    public void firstLaunchWalksThreeSlidesThenStartOpensMainAndNextLaunchSkipsThePager() {
        Valfi_Welcome_Sandi welcome = launch(null);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        Button next = welcome.findViewById(R.id.btn_next);
        Button skip = welcome.findViewById(R.id.btn_skip);
        // Each slide has its own colour pair, indexed by slide number: on slide 1 the current dot
        // uses active[1] and the others use inactive[1].
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = welcome.getResources().getIntArray(R.array.array_dot_inactive);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(active[0], dotColour(welcome, 0));
        assertEquals(inactive[0], dotColour(welcome, 1));
        assertEquals(View.VISIBLE, skip.getVisibility());

        // The first Next click moves to slide 1. The label stays "next" and skip stays visible
        // until the last slide.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertEquals(active[1], dotColour(welcome, 1));
        assertEquals(inactive[1], dotColour(welcome, 0));
        assertEquals(welcome.getString(R.string.valfi_next_sandi), next.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());

        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(active[2], dotColour(welcome, 2));
        // Reaching slide 2, the last one, relabels the button to Start and removes skip from
        // layout with GONE.
        assertEquals(welcome.getString(R.string.valfi_start_sandi), next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        // Only reaching the last slide starts nothing and leaves the first-launch flag set. Only
        // Start ends the first launch.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(new FirstLaunchPrefs(context).isFirstTimeLaunch());

        // On the last slide the same button starts the main screen, finishes the welcome screen
        // and clears the first-launch flag.
        next.performClick(); // Start
        assertStarted(Valfi_Main_Screen_Sandi.class, shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
        assertFalse(new FirstLaunchPrefs(context).isFirstTimeLaunch());

        // A second launch with the flag cleared forwards to the main screen at once and finishes,
        // with no click.
        Valfi_Welcome_Sandi again = launch(null);
        assertStarted(Valfi_Main_Screen_Sandi.class, shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnceAndEndsTheFirstLaunch() {
        Valfi_Welcome_Sandi welcome = launch(null);

        // Skip has the same effect as Start on the last slide, from slide 0.
        welcome.findViewById(R.id.btn_skip).performClick();

        assertStarted(Valfi_Main_Screen_Sandi.class, shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
        assertFalse(new FirstLaunchPrefs(context).isFirstTimeLaunch());
    }

    @Test
    public void pagingBackFromTheLastSlideShowsSkipAndNextAgain() {
        Valfi_Welcome_Sandi welcome = launch(null);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Button next = welcome.findViewById(R.id.btn_next);

        // Pages are changed directly rather than through the buttons. This shows that the
        // page-change handling, not the button handler, updates skip, the label and the dots, and
        // that going back from slide 2 to 1 undoes the last-slide changes.
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);

        assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn_skip).getVisibility());
        assertEquals(welcome.getString(R.string.valfi_next_sandi), next.getText().toString());
        assertEquals(welcome.getResources().getIntArray(R.array.array_dot_active)[1], dotColour(welcome, 1));
    }

    // The notification screen

    private static Intent pushExtras(int parts) {
        // Builds the push payload. For example, parts = 2 gives mesaj1 = "<b>p1</b>" and mesaj2 =
        // "<b>p2</b>", and parts = 0 gives only the "message" extra.
        Intent extras = new Intent().putExtra("message", "push");
        for (int i = 1; i <= parts; i++) {
            extras.putExtra("mesaj" + i, "<b>p" + i + "</b>");
        }
        return extras;
    }

    private static String joined(int parts) {
        // The expected join has no separator and keeps the order 1..n: joined(2) is
        // "<b>p1</b><b>p2</b>".
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= parts; i++) {
            text.append("<b>p").append(i).append("</b>");
        }
        return text.toString();
    }

    /** Welcome with a pushed message: leaving it opens the notification screen, which is then built. */
    private Valfi_Notification_Screen_Sandi notificationFromPush(int parts) {
        Valfi_Welcome_Sandi welcome = launch(pushExtras(parts));
        // With push extras, leaving the pager by skip must start the notification screen instead
        // of the main screen.
        welcome.findViewById(R.id.btn_skip).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertStarted(Valfi_Notification_Screen_Sandi.class, started);
        // Built from the exact started intent, so the notification screen gets the same extras the
        // welcome screen passed on.
        Valfi_Notification_Screen_Sandi screen =
                Robolectric.buildActivity(Valfi_Notification_Screen_Sandi.class, started).setup().get();
        TestSupport.idle();
        return screen;
    }

    private static String shownHtml(Valfi_Notification_Screen_Sandi screen) {
        WebView web = screen.findViewById(R.id.vwMesaj);
        // The Robolectric WebView shadow records the last loadData call, and data is the HTML
        // string passed to it.
        return shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void pushedMessageIsJoinedAndShownAndReshownOnPushBroadcast() {
        // Ten parts check that the join reaches two-digit keys such as mesaj10.
        Valfi_Notification_Screen_Sandi screen = notificationFromPush(10);

        assertEquals(joined(10), SharedState.pendingText);
        assertEquals(joined(10), shownHtml(screen));
        assertNull("a pending text keeps the screen open", shadowOf(screen).getNextStartedActivity());

        // The screen rereads SharedState.pendingText when the broadcast arrives, not its intent
        // extras, so changing the shared field is enough for the new HTML to show.
        SharedState.pendingText = "<i>newer push</i>";
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("pushNotification"));
        TestSupport.idle();
        assertEquals("<i>newer push</i>", shownHtml(screen));
    }

    @Test
    public void messagePartsAreJoinedOnlyUpToTheFirstMissingOne() {
        // Parts 1 to 3 exist, mesaj4 is missing and mesaj5 is present. The expected joined(3)
        // shows that reading stops at the first missing number, so mesaj5 is dropped.
        Intent extras = pushExtras(3).putExtra("mesaj5", "<b>after a gap</b>");
        Valfi_Welcome_Sandi welcome = launch(extras);
        // Three Next clicks walk to the last slide and press Start. This checks that the Start
        // path also goes to the notification screen when a push is pending.
        welcome.findViewById(R.id.btn_next).performClick();
        welcome.findViewById(R.id.btn_next).performClick();
        welcome.findViewById(R.id.btn_next).performClick(); // Start

        assertStarted(Valfi_Notification_Screen_Sandi.class, shadowOf(welcome).getNextStartedActivity());
        assertEquals(joined(3), SharedState.pendingText);
    }

    @Test
    public void registrationCompleteBroadcastLogsTheStoredId() {
        Valfi_Notification_Screen_Sandi screen = notificationFromPush(1);
        // commit() writes the preference synchronously, so the stored id is in place before the
        // broadcast is handled. Clearing the log leaves only lines produced by the broadcast.
        context.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "reg-42").commit();
        ShadowLog.clear();

        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("registrationComplete"));
        TestSupport.idle();

        // The id is read from the "ah_firebase" preferences under the "regId" key, and the log
        // message text must match exactly.
        boolean logged = ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Firebase reg id: reg-42"));
        assertTrue("the stored registration id is logged", logged);
    }

    @Test
    public void bothBackControlsOpenWelcomeAndSystemBackOpensMain() {
        Valfi_Notification_Screen_Sandi screen = notificationFromPush(2);

        // getNextStartedActivity removes the intent it returns. Each assertion therefore sees only
        // the start caused by the click just before it.
        screen.findViewById(R.id.rl_notification_geri).performClick();
        assertStarted(Valfi_Welcome_Sandi.class, shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.notification_geri).performClick();
        assertStarted(Valfi_Welcome_Sandi.class, shadowOf(screen).getNextStartedActivity());

        // A full down and up pair is sent, as a real key press would be. System back opens the
        // main screen, unlike the two on-screen back controls, which open the welcome screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(Valfi_Main_Screen_Sandi.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoPendingTextTheNotificationScreenOpensMain() {
        // The activity is built without an intent. With no pending text, it starts the main screen
        // during setup.
        SharedState.pendingText = null;

        Valfi_Notification_Screen_Sandi screen =
                Robolectric.buildActivity(Valfi_Notification_Screen_Sandi.class).setup().get();

        assertStarted(Valfi_Main_Screen_Sandi.class, shadowOf(screen).getNextStartedActivity());
    }
}
