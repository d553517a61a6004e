package app.core;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the app's ad helper over Google's and Facebook's ad SDKs (not rebuilt: no ad
 * service can be had here). No ad ever loads: banners stay empty and no interstitial is ready.
 */
public class AdManager {

    public AdManager(Activity activity) {
    }

    public void loadBanner(RelativeLayout container, String facebookPlacementId, String admobUnitId,
            boolean preferFacebook) {
    }

    public void loadInterstitial(String facebookPlacementId, String admobUnitId,
            boolean preferFacebook) {
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void showInterstitial() {
    }
}
