/*
 * Lets the user edit a photo that the starting Intent points to. The photo sits under a frame
 * overlay, and buttons open horizontal lists of frames, stickers, colour filters and fonts, add
 * draggable text, pick the text colour and change the photo's opacity. onCreate binds the views
 * and routes most buttons to onClick, which switches on the view id, toggles which menu or list is
 * visible and builds the list adapters. Taps on list items reach the inner click handlers through
 * ItemTouchListener, and those handlers read shared state such as mode, filterColors and
 * fontFiles. The text, its colour and its typeface live in static fields, and textSet keeps the
 * font and colour buttons locked until text has been entered. Saving captures saveLayout as a
 * bitmap and writes it as a PNG into a fixed folder on external storage.
 */
package com.telmenex.indianflagphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.flask.colorpicker.ColorPickerView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.FilterAdapter;
import unnamed.FilterItem;
import unnamed.FontAdapter;
import unnamed.FontItem;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.InterstitialSdkInitListener;
import unnamed.DragTouchListener;
import unnamed.ItemTouchListener;
import unnamed.ItemViewHolder;
import unnamed.StickerView;

/**
 * Implements the interstitial listener so that an interstitial is shown as soon as it loads; the
 * other ad callbacks do nothing.
 */
public class Activity_EditPhoto_flag extends Activity implements View.OnClickListener, MoPubInterstitial.InterstitialAdListener {
    /**
     * Colour values read from an integer array resource in onCreate; each index is both an item in
     * the filter list and the tint that FilterClickHandler applies.
     */
    public int[] filterColors;
    public Bitmap photoBitmap;
    /**
     * Container that receives each new sticker as an added child view.
     */
    public FrameLayout canvasLayout;
    /**
     * saveLayout is captured whole when saving, so whatever it currently draws is what ends up in
     * the PNG.
     */
    public LinearLayout menuMain, menuText, saveLayout;
    public ImageView photoView, frameView;
    public Button frameButton, filterButton, saveButton, textButton, stickerButton, fontButton, backButton,
            editFontButton, deleteFontButton, paintButton, brightnessButton;
    public TextView textView;
    public RecyclerView frameRecycler, stickerRecycler, filterList, fontList;
    public SeekBar opacitySeekBar;
    public ArrayList<FrameItem> frameItems;
    public ArrayList<FilterItem> filterItems;
    public Uri imageUri;
    /**
     * Asset file names of the fonts, in list order; a tapped position indexes this array directly,
     * so the font list is built from it to keep positions matching.
     */
    public static final String[] fontFiles = {
            "f1.ttf", "f4.ttf", "f5.ttf",
            "f6.ttf", "f6.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf",
            "f14.ttf", "f15.ttf", "f16.ttf", "f17.ttf", "f18.ttf", "f19.ttf",
            "f20.ttf", "f31.ttf", "f32.ttf", "f33.ttf", "f34.ttf", "f35.ttf",
            "f36.ttf", "f37.ttf", "f2.ttf", "f3.ttf", "f38.ttf",
            "f39.ttf", "f7.ttf", "f8.ttf", "f9.ttf"};
    /**
     * Drawable ids of the frames; in mode 0 a list position maps straight to an index here.
     */
    public static Integer[] frameImages = {
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
            R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10};
    /**
     * Drawable ids of the stickers, indexed by list position in mode 1.
     */
    public static Integer[] stickerImages = {
            R.drawable.si1,R.drawable.si2, R.drawable.si3,R.drawable.si4,R.drawable.si5,
            R.drawable.si6, R.drawable.si7, R.drawable.si8, R.drawable.si9, R.drawable.si11};
    /**
     * mode is 0 while frames are listed and 1 while stickers are listed; stickerCount grows by one
     * on each frame or sticker tap and becomes the new sticker's view id, so ids start at 1.
     */
    public int mode, stickerCount;
    /**
     * These fields are static, so they outlive this activity instance; textSet is 1 once non-empty
     * text has been entered and 0 after the text is deleted.
     */
    public static int textColor, textSet = 0;
    /**
     * Holds the StickerView made by the most recent frame or sticker tap.
     */
    public StickerView currentSticker;
    public static String text;
    public static Typeface typeface;
    public MoPubInterstitial interstitialAd;
    /**
     * Each list gets its touch listener only once; the null checks stop repeated menu taps from
     * stacking duplicate listeners on the same RecyclerView.
     */
    public ItemTouchListener frameTouchListener, filterTouchListener, fontTouchListener;
    /**
     * Refers to the activity itself and can be used inside anonymous classes, where this means the
     * inner object.
     */
    public final Context context = this;

    /**
     * Negative-button handler for the text dialog; cancelling only closes the dialog.
     */
    public class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Handles the behaviour when user selects frame/sticker.
     */
    public class FrameClickHandler implements ItemTouchListener.ItemClickCallback {
        @Override
        public void onItemClick(View view, int position) {
            // A new StickerView is built on every tap, even in frame mode, where it is never
            // attached to any layout.
            stickerCount++;
            currentSticker = new StickerView(getApplicationContext());
            currentSticker.setId(stickerCount);
            // Frame mode replaces the single overlay image. Sticker mode adds another view each
            // time, so stickers accumulate: three taps give three stickers, each draggable through
            // its own DragTouchListener.
            if(mode == 0) {
                frameView.setImageResource(frameImages[position]);
            } else {
                currentSticker.setImageResource(stickerImages[position]);
                currentSticker.setOnTouchListener(new DragTouchListener());
                canvasLayout.addView(currentSticker);
            }
        }
    }

    /**
     * Handles filter selection.
     */
    public class FilterClickHandler implements ItemTouchListener.ItemClickCallback {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes filterColors directly because the filter list is built from
            // that array in the same order; setColorFilter with an int tints the photo in SRC_ATOP
            // mode.
            photoView.setColorFilter(filterColors[position]);
        }
    }

    /**
     * Handles font selection.
     */
    public class FontClickHandler implements ItemTouchListener.ItemClickCallback {
        @Override
        public void onItemClick(View view, int position) {
            // The typeface is loaded from assets on every tap and kept in the static field, so the
            // choice stays with the text.
            typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
            textView.setTypeface(typeface);
        }
    }

    /**
     * Display frame/sticker selection items.
     * @param mode Defines what items user see. 0 - frame mode, 1 - sticker mode
     */
    @SuppressLint("WrongConstant")
    public final void showItems(int mode) {
        // Hiding the filter list first keeps only one item list on screen.
        filterList.setVisibility(View.GONE);
        frameRecycler.setVisibility(View.VISIBLE);
        // A new layout manager, item list and adapter are built on every call, replacing whatever
        // the list showed before.
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameItems = new ArrayList<FrameItem>();
        if (mode == 0) {
            for (Integer resource : frameImages) {
                frameItems.add(new FrameItem(resource));
            }
        } else {
            for (Integer resource : stickerImages) {
                frameItems.add(new FrameItem(resource));
            }
        }
        final RecyclerView.Adapter<ItemViewHolder> adapter = new FrameAdapter(this, frameItems);
        frameRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // One listener serves both sets, since FrameClickHandler reads the field mode.
        if (frameTouchListener == null) {
            frameTouchListener = new ItemTouchListener(getApplicationContext(), new FrameClickHandler());
            frameRecycler.addOnItemTouchListener(frameTouchListener);
        }
    }

    /**
     * Saves the edited layout as an image to external storage.
     */
    @SuppressLint("WrongConstant")
    public final void saveImage() throws Throwable {
        // Declared outside the inner try so that its catch can close a stream that was already
        // opened.
        OutputStream out = null;
        try {
            //create bitmap screen capture
            // With the drawing cache enabled, getDrawingCache returns saveLayout as it is
            // currently drawn.
            saveLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = saveLayout.getDrawingCache();
            // Images go into a fixed folder under the external storage root;
            // Activity_PhotoCreation_flag lists this same folder.
            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr + "/Indian Photo Editor");
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            // The millisecond timestamp keeps successive saves from sharing a name, so the delete
            // below only matters if a name repeats.
            String s = "Cake " + System.currentTimeMillis() + ".png";
            File f = new File(mFolder, s);
            if (f.exists()) f.delete();
            try {
                if (!f.exists()) {
                    f.createNewFile();
                }
                out = new FileOutputStream(f);
                // PNG is lossless, so the quality argument of 10 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                out.close();
                // Turning the cache off releases the captured bitmap, so the next save captures a
                // fresh drawing.
                saveLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was saved, so nothing is scanned or reported as saved.
                Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                if (out != null) out.close();
                return;
            }
            // The media-scanner broadcast makes the new file visible to gallery apps.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri u = Uri.fromFile(f);
            scanFileIntent.setData(u);
            sendBroadcast(scanFileIntent);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_LONG).show();
            Toast.makeText(this, "Your Image save Sucessfully", Toast.LENGTH_SHORT).show();
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the ten buttons that onCreate registers with this activity.
        switch (v.getId()) {
            // Back closes the text menu and its font list and brings the main menu back.
            case R.id.pho_Back_flag:
                menuText.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                menuMain.setVisibility(View.VISIBLE);
                break;
            case R.id.pho_Frame_flag:
                // The frame button toggles: a second tap while the frame list is visible hides it;
                // over the sticker list it switches to frames.
                if (frameRecycler.getVisibility()==View.GONE || mode != 0) {
                    mode = 0;
                    showItems(0);
                    frameRecycler.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);
                    menuText.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                }
                else frameRecycler.setVisibility(View.GONE);
                break;
            case R.id.pho_Filter_flag:
                // The filter list is rebuilt on each tap; each colour serves as both the swatch
                // shown and the filter value.
                frameRecycler.setVisibility(View.GONE);
                filterList.setVisibility(View.VISIBLE);
                filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                filterItems = new ArrayList<>();
                for (int i = 0; i < filterColors.length; i++) {
                    filterItems.add(new FilterItem(filterColors[i], filterColors[i]));
                }
                final RecyclerView.Adapter<ItemViewHolder> filterAdapter = new FilterAdapter(this, filterItems);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                if (filterTouchListener == null) {
                    filterTouchListener = new ItemTouchListener(getApplicationContext(), new FilterClickHandler());
                    filterList.addOnItemTouchListener(filterTouchListener);
                }
                break;
            case R.id.pho_Save_flag:
                try {
                    // Any Throwable that escapes saveImage is logged and otherwise ignored.
                    saveImage();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pho_Sticker_flag:
                // mode is set before showItems so that the shared FrameClickHandler turns taps
                // into stickers.
                mode = 1;
                showItems(1);
                break;
            case R.id.pho_Text_flag:
                // Opening the text menu hides the item lists and the main menu. A second tap hides
                // only the text menu, so the main menu stays hidden until Back is pressed.
                if(menuText.getVisibility()==View.GONE) {
                    menuText.setVisibility(View.VISIBLE);
                    frameRecycler.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    menuMain.setVisibility(View.GONE);
                } else menuText.setVisibility(View.GONE);
                break;
            case R.id.pho_EditFont_flag:
                // Text-entry dialog; a confirmed entry goes to the static text field and to
                // textView.
                AlertDialog.Builder inputAlert = new AlertDialog.Builder(Activity_EditPhoto_flag.this);
                inputAlert.setTitle("Enter Your Name");
                final EditText userInput = new EditText(context);
                inputAlert.setView(userInput);
                inputAlert.setPositiveButton("OK",
                        (dialog, whichButton) -> {
                            text = userInput.getEditableText().toString();
                            // Empty input leaves the previous text and textSet unchanged.
                            if(text.equals("")) {
                                Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            textView.setText(text);
                            // Marks that text is present, which unlocks the font and colour
                            // buttons.
                            textSet = 1;
                        });
                inputAlert.setNegativeButton("CANCEL", new CancelListener());
                AlertDialog alertDialog = inputAlert.create();
                alertDialog.show();
                break;
            case R.id.photo_Font_flag:
                // Fonts can only be chosen once text exists; returning here skips building the
                // list.
                if(textSet == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                frameRecycler.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                fontList.setVisibility(View.VISIBLE);
                fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                ArrayList<FontItem> fontItems = new ArrayList<>();
                // Each font file name serves as both the item's label and the asset to load.
                for (int i = 0; i < fontFiles.length; i++) {
                    fontItems.add(new FontItem(fontFiles[i], fontFiles[i]));
                }
                final RecyclerView.Adapter<ItemViewHolder> fontAdapter = new FontAdapter(this, fontItems);
                fontList.setAdapter(fontAdapter);
                fontAdapter.notifyDataSetChanged();
                if (fontTouchListener == null) {
                    fontTouchListener = new ItemTouchListener(getApplicationContext(), new FontClickHandler());
                    fontList.addOnItemTouchListener(fontTouchListener);
                }
                break;
            case R.id.Pho_PaintFont_flag:
                if(textSet == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The colour is applied only when Done is pressed; closing the dialog any other
                // way keeps the old colour.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.font_dailogbox_color_flag);
                dialog.setTitle("Select Color");
                final ColorPickerView picker = dialog.findViewById(R.id.ColorPicker_View_flag);
                dialog.show();
                Button btnDone = dialog.findViewById(R.id.btnDone_flag);
                btnDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textColor = picker.getSelectedColor();
                        textView.setTextColor(textColor);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.Pho_DeleteFont_flag:
                // Clearing the text locks the font and colour buttons again, while the typeface
                // and colour already set remain on textView.
                textView.setText("");
                textSet = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the activity full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editphoto_flag);
        // The ad SDK is initialised with an interstitial id from string resources, and
        // InterstitialSdkInitListener receives this activity.
        final SdkConfiguration sdkConfiguration =
                new SdkConfiguration.Builder(getResources().getString(R.string.engle_inters_mpub))
                        .build();
        MoPub.initializeSdk(this, sdkConfiguration, new InterstitialSdkInitListener(this));
        saveLayout = findViewById(R.id.SaveLayout_flag);
        filterColors = getApplicationContext().getResources().getIntArray(R.array.ingr_color_arr);
        canvasLayout = findViewById(R.id.frameLayoutmain_flag);
        menuMain = findViewById(R.id.layoutMenumain_flag);
        menuText = findViewById(R.id.layoutMenutext);
        photoView = findViewById(R.id.setPhoto_flag);
        frameView = findViewById(R.id.setFrame_flag);
        frameButton = findViewById(R.id.pho_Frame_flag);
        filterButton = findViewById(R.id.pho_Filter_flag);
        textButton = findViewById(R.id.pho_Text_flag);
        editFontButton = findViewById(R.id.pho_EditFont_flag);
        fontButton = findViewById(R.id.photo_Font_flag);
        paintButton = findViewById(R.id.Pho_PaintFont_flag);
        deleteFontButton = findViewById(R.id.Pho_DeleteFont_flag);
        backButton = findViewById(R.id.pho_Back_flag);
        stickerButton = findViewById(R.id.pho_Sticker_flag);
        saveButton = findViewById(R.id.pho_Save_flag);
        textView = findViewById(R.id.setText_flag);
        frameRecycler = findViewById(R.id.Pho_recycleView_nhb);
        stickerRecycler = findViewById(R.id.recycleViewsti_nhb);
        filterList = findViewById(R.id.pho_recycleViewfilter_nhb);
        fontList = findViewById(R.id.pho_recycleViewfont_nhb);
        // The data of the incoming Intent names the photo to edit.
        imageUri = getIntent().getData();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPurgeable = true;
        bmOptions.outHeight = 50;
        bmOptions.outWidth = 50;
        // inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000 image
        // becomes 1000x750 and needs a sixteenth of the pixels; outWidth and outHeight are
        // overwritten by decoding.
        bmOptions.inSampleSize = 4;
        // decodeFile receives the Uri's string form as a path and returns null when it cannot
        // decode that file.
        photoBitmap = BitmapFactory.decodeFile(String.valueOf(imageUri), bmOptions);
        photoView.setImageBitmap(photoBitmap);
        // The photo and the text can both be dragged across the canvas.
        photoView.setOnTouchListener(new DragTouchListener());
        textView.setOnTouchListener(new DragTouchListener());
        frameButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        editFontButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        deleteFontButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        opacitySeekBar = findViewById(R.id.flag_starunity_opacity);
        brightnessButton = findViewById(R.id.pho_britne_flag);
        // This button only shows or hides the opacity bar; the bar's listener below changes the
        // photo.
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opacitySeekBar.getVisibility()==View.GONE)
                    opacitySeekBar.setVisibility(View.VISIBLE);
                else opacitySeekBar.setVisibility(View.GONE);
            }
        });
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 255 to give alpha, so 255 is fully opaque and 128 is
                // about 0.5.
                photoView.setAlpha(progress / 255.0f);
            }
        });
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Shows the interstitial as soon as it reports ready.
        if(interstitialAd.isReady()) interstitialAd.show();
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {}
}
