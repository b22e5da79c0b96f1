package unnamed;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubView;
import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.telmenex.indianflagphotoeditor.Splash;

/**
 * Once the ad SDK is up, adds a banner to the splash screen and loads it.
 */
public class SplashSdkInitListener implements SdkInitializationListener {
    private final Splash activity;

    public SplashSdkInitListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.bannerView = new MoPubView(activity);
        activity.bannerView.setAdUnitId(activity.getString(R.string.engle_bannerid_mpub));
        activity.parentView.addView(activity.bannerView);
        activity.bannerView.loadAd();
    }
}
