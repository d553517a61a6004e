package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook's ad SDK (not rebuilt: no ad service can be had here). Initialising
 * reaches no network: it marks the SDK initialised and tells the listener that no ads serve.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(boolean success, String message);
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettings buildInitSettings(Context context) {
        return new InitSettings();
    }

    public static class InitSettings {
        private InitListener listener;

        public InitSettings withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // The listener always gets false here; the real SDK initialises asynchronously and
            // reports its actual outcome.
            initialized = true;
            if (listener != null) {
                listener.onInitialized(false, "No ad service in this build");
            }
        }
    }
}
