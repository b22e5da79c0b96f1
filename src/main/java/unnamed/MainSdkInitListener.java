package unnamed;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;
import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.telmenex.indianflagphotoeditor.MainActivity;

/**
 * Once the ad SDK is up, loads the home screen's interstitial with the screen as its listener.
 */
public class MainSdkInitListener implements SdkInitializationListener {
    private final MainActivity activity;

    public MainSdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.interstitial = new MoPubInterstitial(activity, activity.getString(R.string.engle_inters_mpub));
        activity.interstitial.setInterstitialAdListener(activity);
        activity.interstitial.load();
    }
}
