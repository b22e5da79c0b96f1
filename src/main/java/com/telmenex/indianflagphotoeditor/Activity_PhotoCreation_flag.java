/*
 * Shows the images saved in the editor's output folder on external storage as a grid, and opens
 * one on the share screen when tapped. onCreate initialises the ad SDK with a banner id and sets
 * up a blinking promotional image that opens a web page. It then fills photoPaths with every file
 * in the folder and shows the empty-state image only when nothing was found. PhotoAdapter reads
 * photoPaths for its count and decodes each file as its cell is drawn. A tap hands the decoded
 * bitmap and its path to Activity_PhotoShare_flag through static fields on SharedImageHolder.
 */
package com.telmenex.indianflagphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.util.ArrayList;

import unnamed.BannerSdkInitListener;
import unnamed.SharedImageHolder;
import unnamed.StringBuilderUtils;

/**
 * Implements the interstitial listener so that an interstitial is shown once it loads; the other
 * ad callbacks do nothing.
 */
public class Activity_PhotoCreation_flag extends Activity implements MoPubInterstitial.InterstitialAdListener {
    public GridView gridView;
    public ImageView emptyView, promoView;
    /**
     * Filled once in onCreate and read live by the adapter, in the order listFiles returns, which
     * the platform leaves unspecified.
     */
    public ArrayList<String> photoPaths = new ArrayList<String>();
    public PhotoAdapter adapter;
    public static final int defaultIndex = 0;
    public MoPubView bannerView;
    public MoPubInterstitial interstitialAd;

    @Override
    public void onBackPressed() {
        // Sends a broadcast with the action ACTION_CLOSE, so any receiver registered for it can
        // react, and then finishes.
        Intent intent = new Intent("ACTION_CLOSE");
        sendBroadcast(intent);
        finish();
    }

    public class PhotoAdapter extends BaseAdapter {
        public Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        /**
         * Items are not looked up by object or id; getView indexes photoPaths by position
         * directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // reuse the recycled ImageView or create a new one for the item
        @Override
        @SuppressLint("InlinedApi")
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ImageView imageView;
            // New cells are 500 pixels tall with cropped, padded images; recycled cells keep that
            // setup and only get a new bitmap and click listener.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new GridView.LayoutParams(
                        GridView.LayoutParams.WRAP_CONTENT, 500));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // Each file is decoded at full size on every getView call, including when a cell
            // scrolls back into view; a file that is not an image decodes to null and leaves the
            // cell blank.
            final Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));
            imageView.setImageBitmap(bitmap);
            // Setting the listener on every call makes a recycled view open the item it now shows,
            // not the one it showed before.
            imageView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), Activity_PhotoShare_flag.class);
                    // The bitmap and path travel to the share screen through static fields, so
                    // they must be set before startActivity.
                    SharedImageHolder.bitmap = bitmap;
                    SharedImageHolder.imagePath = photoPaths.get(position);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                            R.anim.ani1, R.anim.ani2).toBundle();
                    startActivity(i, bundle);
                }
            });
            return imageView;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_creationactivity_flag);
        final SdkConfiguration sdkConfiguration =
                new SdkConfiguration.Builder(getResources().getString(R.string.engle_bannerid_mpub))
                        .build();
        MoPub.initializeSdk(this, sdkConfiguration, new BannerSdkInitListener(this));
        promoView = findViewById(R.id.flag_engle_save);
        promoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://1237.win.qureka.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The promotional image blinks through an animation resource.
        final Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_raks);
        promoView.setAnimation(blink);
        blink.start();
        gridView = findViewById(R.id.Gridview_flag);
        emptyView = findViewById(R.id.No_PhotoSave_flag);
        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.ani3, R.anim.ani4).toBundle();
        adapter = new PhotoAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Creating the folder that saveImage writes to means the listing below finds an existing
        // directory even on a first run.
        String extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(StringBuilderUtils.join(extr, "/", "Indian Photo Editor"));
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        final File filepath = new File(StringBuilderUtils.join(Environment.getExternalStorageDirectory().getAbsolutePath(), "/", "Indian Photo Editor"));
        // listFiles returns null when the path is not a readable directory, and the list then
        // stays empty.
        File[] files = filepath.listFiles();
        if (files != null) {
            for (File f : files) {
                String s = f.getAbsolutePath();
                photoPaths.add(s);
            }
        }
        // The placeholder image shows only when no files were found.
        if (!photoPaths.isEmpty()) emptyView.setVisibility(View.GONE);
        else emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if(interstitialAd.isReady()) interstitialAd.show();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {}
}
