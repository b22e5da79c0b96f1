/*
 * Exercises the splash and home screens, and the editor's ad setup, under Robolectric. A content
 * provider registered under MediaStore.AUTHORITY turns picked content Uris into a file path.
 * home() opens the home screen and pops the intent it starts at once. Tests then click its
 * buttons, feed results back through receiveResult, and check started intents, toasts, permission
 * requests, stored preferences and interstitial loading.
 */
package com.telmenex.indianflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.telmenex.indianflag.holi.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Stands in for the device's media store: answers the DATA column of any picked row. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Only a Uri ending in 7 has a row, so tests can pick both a found and a missing picture.
         */
        static final String PATH = "/sdcard/DCIM/picked.jpg";

        @Override public boolean onCreate() { return true; }
        /**
         * The cursor has exactly the requested columns and puts PATH in the first one, so the
         * caller must ask for the DATA column first. A null projection makes MatrixCursor throw.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.getLastPathSegment().equals("7")) cursor.addRow(new Object[]{PATH});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Drains the main looper after setup so work posted at startup, the permission request among
     * it, has happened before the test acts.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(activity); // the permission request
        return activity;
    }

    /**
     * Pops the next recorded started intent, or returns null when none is left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashShowsBannerThenOpensHomeAfterDelay() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // At 3400 ms the banner is attached and filled but nothing has started. At 100 ms more,
        // 3500 in all, the home screen starts and the splash finishes, so the delay d lies in 3400
        // < d <= 3500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertSame(splash.parentView, splash.bannerView.getParent());
        assertEquals(1, splash.bannerView.getChildCount());
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWithBackBeforeDelayOpensNothing() {
        // The splash gets back and is destroyed before the delay ends, and idling the full 3500 ms
        // must then start nothing.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void cameraPictureOpensEditorWithCapturePath() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.btnCamera_flag).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera uses request code 0 and names an output file in EXTRA_OUTPUT. The test writes
        // an 8x8 JPEG there, as a camera would.
        assertEquals(0, capture.requestCode);
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the home screen must use the output path it chose itself.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = nextStarted(activity);
        assertEquals(Activity_EditPhoto_flag.class.getName(), editor.getComponent().getClassName());
        // The editor's data is the bare file path, not a file Uri.
        assertEquals(file.getPath(), editor.getData().toString());
    }

    @Test
    public void galleryPickOpensEditorWithFilePath() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
        MainActivity activity = home();
        activity.findViewById(R.id.btnGallery_flag).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery uses request code 1, distinct from the camera's 0.
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent editor = nextStarted(activity);
        assertEquals(Activity_EditPhoto_flag.class.getName(), editor.getComponent().getClassName());
        assertEquals(MediaStoreProvider.PATH, editor.getData().toString());

        // A picked item the media store has no row for opens nothing.
        shadowOf(activity).clearNextStartedActivities();
        // clearNextStartedActivities above drops what the first pick started, so the null check
        // below sees only this result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void cameraAndGalleryWithoutNetworkToastAndLaunchNothing() {
        MainActivity activity = home();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the home screen counts as offline: each button shows one toast
        // and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnCamera_flag).performClick();
        activity.findViewById(R.id.btnGallery_flag).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("इंटरनेट चालु करिया", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void rateCreationsAndWishesStartTheirPages() {
        MainActivity activity = home();
        // Each click pushes one intent, popped in turn. Rate opens the store listing page,
        // creations opens the creations screen, and wishes sends a view intent for a fixed web
        // page.
        activity.findViewById(R.id.btnRateApp_flag).performClick();
        assertTrue(nextStarted(activity).getData().toString().startsWith("https://play.google.com/store/apps/details"));
        activity.findViewById(R.id.btncreation_flag).performClick();
        assertEquals(Activity_PhotoCreation_flag.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.wishes).performClick();
        Intent wishes = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, wishes.getAction());
        assertEquals("https://greetings.example/republic-day.html", wishes.getData().toString());
    }

    @Test
    public void promoPanelOpensClosesAndStaysHiddenWhenStored() {
        MainActivity activity = home();
        // The panel shows by default. A click opens its promo page, and the close view hides it.
        assertEquals(View.VISIBLE, activity.engleInfoLayout.getVisibility());
        activity.engleInfoLayout.performClick();
        assertEquals("http://1237.win.qureka.com", nextStarted(activity).getData().toString());
        activity.closeBannerView.performClick();
        assertEquals(View.GONE, activity.engleInfoLayout.getVisibility());

        // commit writes at once, so the next home screen reads show = true and keeps the panel
        // hidden.
        activity.getSharedPreferences("Splace_Home", Context.MODE_PRIVATE).edit().putBoolean("show", true).commit();
        assertEquals(View.GONE, home().engleInfoLayout.getVisibility());
    }

    @Test
    public void deniedPermissionIsAskedAgain() {
        MainActivity activity = home();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Three permissions are asked at start. When all are denied, the home screen asks again
        // with a new request under the same code.
        assertEquals(3, first.requestedPermissions.length);
        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{denied, denied, denied});
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(first.requestCode, again.requestCode);

        // All granted: nothing is asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{granted, granted, granted});
        // The last request is still the same object, which shows no new request was made.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void homeAndEditorInterstitialsLoadAndShow() {
        MainActivity activity = home();
        assertFalse(activity.interstitial.isReady());
        // The interstitial is not ready right after startup, and an alert dialog whose message is
        // the interstitial ad unit id is expected to be showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.engle_inters_mpub), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // reset clears the recorded dialogs so the editor's check sees only its own alert.
        ShadowAlertDialog.reset();

        // The editor is set up without Intent data; only its interstitial is checked.
        Activity_EditPhoto_flag editor = Robolectric.setupActivity(Activity_EditPhoto_flag.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.interstitialAd.isReady());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
