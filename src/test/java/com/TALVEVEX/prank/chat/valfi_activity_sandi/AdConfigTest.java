/*
 * Drives real screens under Robolectric against a local server that serves the JSON file a test
 * writes, with the ads.endpoint property pointed at it. Each test writes the config, opens the
 * main screen once to start a fetch, waits for Retrofit's pool to finish it, then opens screens
 * again, which read the config kept in AdStore.current. The checks cover which entry is kept, what
 * a failed fetch does, the banners, interstitials and link buttons on four screens, and the
 * forced-update dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.view.View;
import android.widget.*;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.*;
import com.google.android.gms.ads.AdView;

import java.nio.file.*;
import java.util.concurrent.ThreadPoolExecutor;

import adserver.AdConfigServer;
import app.ads.remote.*;
import app.chat.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The ad config, fetched from the stand-in server on a free local port, and the placements it drives. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * OURS is the bundle id the tests treat as this app's; LINK is written into ads3_name with a
     * space on each side, and the link button must open it trimmed.
     */
    static final String OURS = "com.exampledev.prank.chat", LINK = "https://example.com/app";
    AdConfigServer server;
    /**
     * The property's value before the test, put back in tearDown so later tests see it unchanged.
     */
    String endpointBefore;
    Path file;

    @Before public void setUp() throws Exception {
        TestSupport.freshProcess();
        file = Files.createTempFile("ads", ".json");
        // Port 0 lets the server take any free port, read back by port() for the endpoint.
        server = AdConfigServer.start(0, file);
        endpointBefore = System.getProperty("ads.endpoint");
        System.setProperty("ads.endpoint", "http://127.0.0.1:" + server.port() + "/");
        // Cleared here and in tearDown so no test finds the adApi left by the one before.
        TestSupport.setStatic(AdService.class, "adApi", null);
    }

    @After public void tearDown() throws Exception {
        if (server != null) server.stop();
        if (endpointBefore == null) System.clearProperty("ads.endpoint");
        else System.setProperty("ads.endpoint", endpointBefore);
        TestSupport.setStatic(AdService.class, "adApi", null);
        Files.deleteIfExists(file);
    }

    /**
     * The server reads the file, so each serve call changes what the next fetch returns.
     */
    void serve(String... entries) throws Exception { Files.writeString(file, "[" + String.join(",", entries) + "]"); }

    /**
     * Values are all JSON strings, booleans included; entry(OURS, true, false) yields
     * "ads_available":"true" and "isForceUpdate":"false". Single quotes keep the Java literal
     * readable and become double quotes at the end.
     */
    static String entry(String bundle, boolean available, boolean forceUpdate) {
        return ("{'bundle_id':'" + bundle + "','ads_available':'" + available + "','ads_id':'app','ads_banner_id':'b1',"
                + "'ads_interstitial':'i1','start_app_id':'b2','ads1_name':'Try it','ads3_name':' " + LINK + " ',"
                + "'isForceUpdate':'" + forceUpdate + "','updateBundleId':'com.example.next'}").replace('\'', '"');
    }

    /** Runs the main looper until Retrofit's pool has done n fetches, whose callbacks it posts there. */
    static void awaitFetches(int n) throws Exception {
        // The adApi proxy's handler holds its enclosing instance, whose httpExecutor pool runs the
        // fetches.
        Object adapter = getField(java.lang.reflect.Proxy.getInvocationHandler(getStaticField(AdService.class, "adApi")), "this$0");
        ThreadPoolExecutor pool = getField(adapter, "httpExecutor");
        // The completed count grows over the whole test, so n counts all fetches so far; hence 1,
        // 2 and 3 in the first test.
        TestSupport.idleUntil(() -> pool.getCompletedTaskCount() >= n);
        assertTrue("fetch done", pool.getCompletedTaskCount() >= n);
    }

    static Valfi_Main_Screen_Sandi main() {
        // lay is applied to the list so its rows can be found by position in walk.
        var main = Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class).setup().get();
        EditMessageScreenTest.lay(main.recyclerView);
        return main;
    }

    static <A extends Activity> A follow(Activity from, Class<A> to) {
        // Builds the screen named by to from the intent EditMessageScreenTest.next gives for the
        // pair, as if from had started it.
        return Robolectric.buildActivity(to, EditMessageScreenTest.next(from, to)).setup().get();
    }

    @Test public void mainScreenFetchHoldsOnlyThisAppsEntryAndAFailureClearsIt() throws Exception {
        serve(entry("com.other", true, false));
        main();
        awaitFetches(1);
        // Only another app's entry was served, so nothing is kept.
        assertNull(AdStore.current);

        serve(entry("com.other", true, false), entry(OURS, true, false), entry("com.third", true, false));
        main();
        awaitFetches(2);
        // Of three entries only ours is kept, whatever its place in the array.
        assertEquals(OURS, AdStore.current.getBundleId());

        // The server is down; a config that came while this fetch was out is cleared by its failure.
        AdData held = AdStore.current;
        AdStore.current = null;
        server.stop();
        // Nulling the field keeps tearDown from stopping the server a second time.
        server = null;
        Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class).create().start().resume();
        AdStore.current = held;
        awaitFetches(3);
        assertNull(AdStore.current);
    }

    /** An entry with no bundle id is passed over; ours, lacking availability and update flag, shows ads and no update. */
    @Test public void entriesLackingFieldsArePassedOverOrShowAdsWithoutUpdate() throws Exception {
        // replaceAll strips both flag fields with their commas, so our entry still parses but
        // lacks them; the first entry has no bundle id at all.
        serve("{\"ads_id\":\"x\"}", entry(OURS, true, true).replaceAll("\"(ads_available|isForceUpdate)\":\"\\w+\",", ""));
        var chats = new EditMessageScreenTest();
        chats.setUp();
        chats.chat(ChatType.SINGLE);
        main();
        awaitFetches(1);
        assertEquals(OURS, AdStore.current.getBundleId());
        var main = main();
        assertNotNull(getField(main, "mInterstitialAd"));
        // No dialog, so a missing isForceUpdate means no update.
        assertNull(ShadowDialog.getLatestDialog());
        var chat = Robolectric.buildActivity(Valfi_Edit_Chat_Screen_Sandi.class).setup().get();
        placements(chat, chat.adViewLayout, chat.adViewLayout2, chat.linkButton, true);
    }

    @Test public void availableAdsShowBannersInterstitialsAndLinks() throws Exception { walk(true); }

    @Test public void adsNotAvailableShowNothingAndTapsOpenScreensDirectly() throws Exception { walk(false); }

    /** A user's way past every placement: main, a chat, a message, the chat's editor, a new chat. */
    void walk(boolean ads) throws Exception {
        serve(entry(OURS, ads, false));
        var chats = new EditMessageScreenTest();
        chats.setUp();
        chats.chat(ChatType.SINGLE);
        // One message gives the writing screen a message row to tap at position 1.
        chats.msg("hi", SharedState.token, SharedState.token, "right", "-1", EditMessageScreenTest.SEEN);
        main();
        awaitFetches(1);
        // getAdsAvailable gives the string as served, "true" or "false".
        assertEquals("" + ads, AdStore.current.getAdsAvailable());

        var main = main();
        main.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The interstitial field is set only when ads are available.
        assertEquals(ads, getField(main, "mInterstitialAd") != null);
        var writing = follow(main, Valfi_Write_Message_Screen_Sandi.class);
        EditMessageScreenTest.lay(writing.recyclerView);
        writing.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ads, getField(writing, "interstitialAd") != null);
        var message = follow(writing, Valfi_Edit_Message_Screen.class);
        placements(message, message.adContainer, message.adContainerSecond, message.fakeDownloadButton, ads);

        writing.tv_name.performClick();
        var chat = follow(writing, Valfi_Edit_Chat_Screen_Sandi.class);
        placements(chat, chat.adViewLayout, chat.adViewLayout2, chat.linkButton, ads);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Tapping rlYeniSohbet opens the chat type dialog, whose ll_single_chat row leads to the
        // new-chat screen that follow builds next.
        main.findViewById(R.id.rlYeniSohbet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.ll_single_chat).performClick();
        var newChat = follow(main, Valfi_New_Chat_Add_Screen_Sandi.class);
        placements(newChat, newChat.adContainer, newChat.adContainer2, newChat.downloadButton, ads);
    }

    static void placements(Activity screen, LinearLayout top, LinearLayout bottom, Button link, boolean ads) {
        // Without ads both containers are empty and the link hidden, and the method returns before
        // any tap.
        assertEquals(ads ? 1 : 0, top.getChildCount());
        assertEquals(ads ? 1 : 0, bottom.getChildCount());
        assertEquals(ads, link.getVisibility() == View.VISIBLE);
        if (!ads) return;
        // With ads each container holds exactly one AdView and the link shows ads1_name.
        assertTrue(top.getChildAt(0) instanceof AdView && bottom.getChildAt(0) instanceof AdView);
        assertEquals("Try it", link.getText().toString());
        // This first tap runs with activity checks off, so the view intent is recorded as started.
        link.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + LINK, view.getAction() + " " + view.getDataString());

        // With no app for the link, the tap asks the system's chooser, which says so.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        // With checks on, a start that no activity matches fails; the registered chooser lets the
        // fallback start succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        link.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The chooser intent carries the original view intent under EXTRA_INTENT.
        view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " " + LINK, view.getAction() + " " + view.getDataString());
    }

    @Test public void forcedUpdateShowsTheUpdateDialog() throws Exception {
        serve(entry(OURS, true, true));
        main();
        awaitFetches(1);
        var main = main();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update available", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The update button opens the store for updateBundleId, not for OURS.
        assertEquals("market://details?id=com.example.next", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
