package unnamed;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;
import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.telmenex.indianflagphotoeditor.Activity_EditPhoto_flag;

/**
 * Once the ad SDK is up, loads the editor's interstitial with the editor as its listener.
 */
public class InterstitialSdkInitListener implements SdkInitializationListener {
    private final Activity_EditPhoto_flag activity;

    public InterstitialSdkInitListener(Activity_EditPhoto_flag activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.interstitialAd = new MoPubInterstitial(activity, activity.getString(R.string.engle_inters_mpub));
        activity.interstitialAd.setInterstitialAdListener(activity);
        activity.interstitialAd.load();
    }
}
