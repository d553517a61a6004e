/*
 * Receives the ad SDK's initialisation callback and writes its success flag and message to the
 * debug log under the tag FacebookInit.
 */
package app.core;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs the result of the ad SDK's initialisation, which App starts.
 */
public class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(boolean success, String message) {
        Log.d("FacebookInit", "init success=" + success + " " + message);
    }
}
