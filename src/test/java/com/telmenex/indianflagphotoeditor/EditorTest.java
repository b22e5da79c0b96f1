/*
 * Drives the photo editor under Robolectric. Before each test it writes a 400x200 JPEG and opens
 * the editor with an Intent whose data is that file's bare path. Tests then press its buttons, tap
 * list tiles with real touch events, fill its dialogs, and check the resulting views, toasts,
 * saved files and broadcasts. click and enterName drain the main looper after acting so posted
 * work has run before the asserts; tap does not.
 */
package com.telmenex.indianflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.telmenex.indianflag.holi.photo.editor.frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Activity_EditPhoto_flag editor;

    /** Opens the editor as the home screen does: an Intent whose data is a 400x200 picture's path. */
    @Before
    public void openEditor() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Uri.parse of a bare path gives a Uri whose string is that path, the same form HomeTest
        // expects the home screen to send.
        Intent intent = new Intent().setData(Uri.parse(photo.getPath()));
        editor = Robolectric.buildActivity(Activity_EditPhoto_flag.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * Builds a single-pointer event stamped now and dispatches it through the view's touch
     * handling, the way a real touch arrives.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A down then an up at a child's centre, in list coordinates, lets the list's item touch
     * listener find that child and see a single tap. index counts laid-out children, not adapter
     * positions, so it matches only while the list sits at its start.
     */
    private static void tap(RecyclerView list, int index) {
        View child = list.getChildAt(index);
        // Example: a child at x 120 with width 100 is tapped at x 170.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    private void enterName(String name) {
        click(R.id.pho_EditFont_flag);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void photoLoadsAtQuarterSizeAndDrags() {
        // A quarter of each side: 400 / 4 = 100 and 200 / 4 = 50.
        assertEquals(100, editor.photoBitmap.getWidth());
        assertEquals(50, editor.photoBitmap.getHeight());
        float x = editor.photoView.getX();
        touch(editor.photoView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.photoView, MotionEvent.ACTION_MOVE, 40, 10);
        // A press at x 10 and a move to x 40 is a 30 px drag, so the view's X must grow by 30.
        assertEquals(x + 30, editor.photoView.getX(), 0.01);
    }

    @Test
    public void frameButtonTogglesListAndTapSetsFrame() {
        click(R.id.pho_Frame_flag);
        assertEquals(View.VISIBLE, editor.frameRecycler.getVisibility());
        assertEquals(10, editor.frameRecycler.getAdapter().getItemCount());
        tap(editor.frameRecycler, 2);
        // Index 2 is the third tile, and it must set frame_3.
        assertEquals(R.drawable.frame_3, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        click(R.id.pho_Frame_flag);
        assertEquals(View.GONE, editor.frameRecycler.getVisibility());
    }

    @Test
    public void stickerTapAddsStickerToCanvas() {
        int views = editor.canvasLayout.getChildCount();
        click(R.id.pho_Sticker_flag);
        click(R.id.pho_Sticker_flag);
        // Sticker tiles are tapped in frameRecycler, the same list the frame button uses.
        tap(editor.frameRecycler, 1);
        assertEquals(views + 1, editor.canvasLayout.getChildCount());
        StickerView sticker = (StickerView) editor.canvasLayout.getChildAt(views);
        // The sticker is appended after the existing children, and index 1 gives si2.
        assertEquals(R.drawable.si2, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filterTapTintsPhoto() {
        click(R.id.pho_Filter_flag);
        assertEquals(editor.filterColors.length, editor.filterList.getAdapter().getItemCount());
        tap(editor.filterList, 1);
        // PorterDuffColorFilter compares by colour and mode, so the photo must carry SRC_ATOP with
        // filterColors[1].
        assertEquals(new PorterDuffColorFilter(editor.filterColors[1], PorterDuff.Mode.SRC_ATOP),
                editor.photoView.getColorFilter());
    }

    @Test
    public void nameDialogSetsTextAndRefusesEmptyText() {
        click(R.id.pho_Text_flag);
        assertEquals(View.VISIBLE, editor.menuText.getVisibility());
        assertEquals(View.GONE, editor.menuMain.getVisibility());
        enterName("Jai Hind");
        assertEquals("Jai Hind", editor.textView.getText().toString());
        // Empty text shows a toast and keeps the earlier text.
        enterName("");
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals("Jai Hind", editor.textView.getText().toString());
        click(R.id.pho_Back_flag);
        assertEquals(View.VISIBLE, editor.menuMain.getVisibility());
    }

    @Test
    public void fontAndColourNeedTextAndDeleteClearsIt() {
        // Before any name is entered, delete leaves the text empty. The font and colour buttons
        // each show a toast, two in all, and the font list stays hidden.
        click(R.id.Pho_DeleteFont_flag);
        assertEquals("", editor.textView.getText().toString());
        click(R.id.photo_Font_flag);
        click(R.id.Pho_PaintFont_flag);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, editor.fontList.getVisibility());

        enterName("Jai Hind");
        click(R.id.photo_Font_flag);
        assertEquals(30, editor.fontList.getAdapter().getItemCount());
        tap(editor.fontList, 0);
        // typeface is static on the activity, so the chosen font outlives this instance and
        // carries over to any later editor in the same process.
        assertNotNull(Activity_EditPhoto_flag.typeface);
        assertSame(Activity_EditPhoto_flag.typeface, editor.textView.getTypeface());

        click(R.id.Pho_PaintFont_flag);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(R.id.ColorPicker_View_flag);
        // A press 10 px below the top at the horizontal centre picks a wheel colour, which must
        // differ from opaque white.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, 10);
        dialog.findViewById(R.id.btnDone_flag).performClick();
        assertNotEquals(0xFFFFFFFF, picker.getSelectedColor());
        assertEquals(picker.getSelectedColor(), editor.textView.getCurrentTextColor());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void opacityBarTogglesAndSetsPhotoAlpha() {
        click(R.id.pho_britne_flag);
        SeekBar bar = editor.opacitySeekBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(51);
        // Progress 51 gives alpha 0.2, which is 51 / 255, consistent with alpha = progress / 255.
        assertEquals(0.2f, editor.photoView.getAlpha(), 0.001);
        click(R.id.pho_britne_flag);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void saveWritesPictureAndAsksMediaScanner() throws Exception {
        // A file in the folder's place: nothing is written, scanned or reported as saved.
        File folder = new File(Environment.getExternalStorageDirectory(), "Indian Photo Editor");
        assertTrue(folder.createNewFile());
        click(R.id.pho_Save_flag);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
        // Removing the file lets the second save create the folder.
        assertTrue(folder.delete());

        click(R.id.pho_Save_flag);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is the prefix Cake, a space, a decimal number, then .png.
        assertTrue(saved[0].getName().matches("Cake \\d+\\.png"));
        assertTrue(saved[0].length() > 0);
        // get(0) is the scan request because the failed save broadcast nothing. Its data must be
        // the file Uri of the saved picture.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }
}
