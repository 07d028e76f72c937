/*
 * Serves the screen tests with static helpers. freshProcess resets the statics that outlive a
 * test. idle and idleUntil run the main looper so posted work and background image loads finish.
 * The Gallery provider, registered under the "test.gallery" authority, answers picked-image uris;
 * a plain uri's path doubles as the file path and as the _data column. A query suffix makes it
 * return a null path, no row or no path column. pick delivers an image as the RESULT_OK answer to
 * the activity's last started pick.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;

import app.ads.remote.AdStore;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.Contact;
import app.chat.model.SharedState;

/** Shared by the screen tests: fresh process state, and a gallery that serves picked images. */
final class TestSupport {

    /** What a new process starts with: no database, no shared chat, no ad config. */
    static void freshProcess() throws Exception {
        // Static fields keep their values from one test to the next, so each shared one is reset
        // here; the database field is set by reflection through setStatic.
        setStatic(ChatDatabase.class, "instance", null);
        SharedState.currentChat = null;
        SharedState.currentMessage = new ChatMessage();
        SharedState.currentContact = new Contact();
        SharedState.unreadCount = 0;
        SharedState.sendAttempts = 0;
        SharedState.pendingText = null;
        AdStore.current = null;
        // Tears down the Glide singleton, so the next test's image loads start from a new one.
        Glide.tearDown();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for private fields; a renamed field fails here with NoSuchFieldException.
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that finishes on other threads. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Ten-second limit: if the condition never holds, the loop stops and the caller checks the
        // condition again itself.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            // The pause gives background threads time to post their results to the main looper.
            Thread.sleep(20);
        }
        // One more pass runs whatever was posted after the last check.
        idle();
    }

    /** A small PNG saved under the given name; its gallery uri has the file's path as _data. */
    static Uri galleryImage(String name) throws Exception {
        // Registers the provider under the authority that the returned uri uses.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap has all pixels 0, which is the fully transparent centre that
            // showsPicked looks for.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.parse("content://test.gallery" + file.getAbsolutePath());
    }

    /** A gallery uri whose query gives a null path ("nopath"), no row ("norow") or no path column ("nocolumn"). */
    static Uri pathless(String kind) throws Exception {
        // The kind goes into the query, so getPath still names a real file that openFile can read,
        // while getQuery selects the failure.
        return Uri.parse(galleryImage(kind + ".png") + "?" + kind);
    }

    /** Answers the last gallery pick the activity started with the given image. */
    static void pick(Activity activity, Uri image) {
        // Takes the request out of the record, so each pick can be answered only once.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // Runs the work that receiving the result posted to the main looper.
        idle();
    }

    /** The path the gallery gives for an image uri. */
    static String path(Uri image) {
        return image.getPath();
    }

    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String kind = uri.getQuery();
            // For "nocolumn" the only column is _display_name, so a lookup of _data finds nothing.
            MatrixCursor cursor = new MatrixCursor(new String[] {"nocolumn".equals(kind) ? "_display_name" : "_data"});
            // Plain uris get their path as _data; any other kind except "norow" gets a null value,
            // and "norow" gets an empty cursor.
            if (!"norow".equals(kind)) cursor.addRow(new Object[] {kind == null ? uri.getPath() : null});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file named by the uri path read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
