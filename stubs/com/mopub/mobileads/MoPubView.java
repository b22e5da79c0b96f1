// Stand-in for the MoPub ads SDK, which no registry here serves: only what this app calls.
// loadAd() shows the ad unit's name in place of a real banner.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        TextView banner = new TextView(getContext());
        banner.setText(adUnitId);
        removeAllViews();
        addView(banner);
    }
}
