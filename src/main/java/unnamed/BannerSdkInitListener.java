/*
 * Swaps the activity's public bannerView field for the banner view found in its layout, gives it
 * the banner ad unit id from string resources, then starts the load. The unit id is set before
 * loadAd because the request is made for that unit.
 */
package unnamed;

import com.mopub.common.SdkInitializationListener;
import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.telmenex.indianflagphotoeditor.Activity_PhotoCreation_flag;

/**
 * Once the ad SDK is up, loads the banner of the creations screen's layout.
 */
public class BannerSdkInitListener implements SdkInitializationListener {
    private final Activity_PhotoCreation_flag activity;

    public BannerSdkInitListener(Activity_PhotoCreation_flag activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.bannerView = activity.findViewById(R.id.banner_mpub);
        activity.bannerView.setAdUnitId(activity.getString(R.string.engle_bannerid_mpub));
        activity.bannerView.loadAd();
    }
}
