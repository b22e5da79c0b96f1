/*
 * Checks the creations and share screens under Robolectric. A picture is saved with the editor's
 * save button so the creations grid has one entry, and a click on that entry starts the share
 * screen. The tests check the hand-over through SharedImageHolder's static bitmap and path, the
 * chooser and direct send intents, the promo pages, back handling, and the toasts shown when
 * nothing can be sent.
 */
package com.telmenex.indianflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.telmenex.indianflag.holi.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
public class CreationsShareTest {

    /**
     * Runs create, start, resume and visible, then drains the main looper so work posted during
     * startup has run before any assert.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Saves a picture through the editor, opens it from the creations grid, and returns the share screen. */
    private static Activity_PhotoShare_flag shareSavedPicture() {
        // The editor gets no Intent data here, but its save button is still expected to write a
        // picture into the app folder.
        open(Activity_EditPhoto_flag.class).findViewById(R.id.pho_Save_flag).performClick();
        Activity_PhotoCreation_flag creations = open(Activity_PhotoCreation_flag.class);
        assertEquals(View.GONE, creations.emptyView.getVisibility());
        assertEquals(1, creations.adapter.getCount());
        // Clicking the cell that getView returns calls its click handler directly, with no grid
        // layout pass.
        creations.adapter.getView(0, null, creations.gridView).performClick();
        // getNextStartedActivity pops the recorded intent, so each started intent can be read only
        // once.
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Activity_PhotoShare_flag.class.getName(), share.getComponent().getClassName());
        // Building the share screen with that intent delivers whatever the creations screen put
        // into it.
        return Robolectric.buildActivity(Activity_PhotoShare_flag.class, share).setup().get();
    }

    @Test
    public void noSavedPictureShowsEmptyViewAndBanner() {
        Activity_PhotoCreation_flag creations = open(Activity_PhotoCreation_flag.class);
        assertEquals(View.VISIBLE, creations.emptyView.getVisibility());
        assertEquals(0, creations.adapter.getCount());
        // The banner view must already hold one child once startup work has drained.
        assertEquals(1, creations.bannerView.getChildCount());
    }

    @Test
    public void savedPictureOpensOnShareScreen() {
        Activity_PhotoShare_flag share = shareSavedPicture();
        // The saved file's path is read back from the folder and must equal the path handed over.
        // The share screen must show that very bitmap object, not a copy.
        String saved = new File(Environment.getExternalStorageDirectory(), "Indian Photo Editor").listFiles()[0].getPath();
        assertEquals(saved, SharedImageHolder.imagePath);
        assertSame(SharedImageHolder.bitmap, ((BitmapDrawable) share.fullviewView.getDrawable()).getBitmap());
    }

    @Test
    public void promoButtonsOpenTheirPageAndBackBroadcastsClose() {
        Activity_PhotoCreation_flag creations = open(Activity_PhotoCreation_flag.class);
        creations.promoView.performClick();
        assertEquals("http://1237.win.qureka.com", shadowOf(creations).getNextStartedActivity().getData().toString());
        creations.onBackPressed();
        assertTrue(creations.isFinishing());

        Activity_PhotoShare_flag share = open(Activity_PhotoShare_flag.class);
        share.englShareView.performClick();
        assertEquals("http://1237.win.qureka.com", shadowOf(share).getNextStartedActivity().getData().toString());
        share.onBackPressed();
        assertTrue(share.isFinishing());
        // The broadcast list belongs to the application shared by both screens opened here, so the
        // two closes are counted across both screens.
        List<Intent> broadcasts = shadowOf(share.getApplication()).getBroadcastIntents();
        assertEquals(2, broadcasts.size());
        assertEquals("ACTION_CLOSE", broadcasts.get(0).getAction());
        assertEquals("ACTION_CLOSE", broadcasts.get(1).getAction());
    }

    @Test
    public void whatsAppSendsPictureOrToastsWhenMissing() throws Exception {
        Activity_PhotoShare_flag share = shareSavedPicture();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, so this first click must fall back to the toast.
        shadowOf(share.getApplication()).checkActivities(true);
        share.whatsappView.performClick();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // The default category is required because startActivity only resolves implicit intents to
        // activities that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        share.whatsappView.performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        // The send intent must be pinned to that package and carry a file Uri of the shared path
        // as its stream.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(new File(SharedImageHolder.imagePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsPictureWithCaption() {
        Activity_PhotoShare_flag share = shareSavedPicture();
        share.shareView.performClick();
        // The started intent is a chooser, and the send intent it wraps is read from EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Indian Photo Editor Create By : "));
        assertEquals(Uri.fromFile(new File(SharedImageHolder.imagePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutPictureToasts() {
        // Clearing the static bitmap makes the screen start with no picture, whatever earlier
        // tests left in the holder.
        SharedImageHolder.bitmap = null;
        open(Activity_PhotoShare_flag.class);
        assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
    }
}
