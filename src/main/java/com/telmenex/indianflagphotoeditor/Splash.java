/*
 * Shows the splash layout, starts the MoPub SDK with the banner ad unit id and a
 * SplashSdkInitListener bound to this activity, then after a fixed delay hands over to
 * MainActivity.
 */
package com.telmenex.indianflagphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;

import unnamed.SplashSdkInitListener;

public class Splash extends AppCompatActivity {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Kept as a field so the runnable posted in onCreate can later be removed from the same
     * Handler.
     */
    public Handler handler;
    public LinearLayout parentView;
    public RequestParameters bannerRequestParameters;
    public MoPubView bannerView;
    public MoPubNative nativeAd;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_flag);

        parentView = findViewById(R.id.parent_view);

        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.engle_bannerid_mpub)).build();
        MoPub.initializeSdk(this, sdkConfiguration, new SplashSdkInitListener(this));


        handler = new Handler();
        // After 3500 ms it opens MainActivity and finishes itself, so Back from the home screen
        // does not return here. onDestroy drops the runnable if the splash is closed earlier.
        handler.postDelayed(new Runnable() {
            public void run() {


                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                // close this activity
                finish();
            }
        }, 3500L);


    }

    @Override
    public void onDestroy() {
        // Passing null removes every callback and message this Handler holds, not just the one
        // runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
