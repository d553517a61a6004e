/*
 * Application subclass that, when the process starts, stores itself in the static instance field,
 * loads the default shared preferences, and starts Audience Network ads setup unless it is already
 * initialized.
 */
package com.renlerel.bokeheffects;

import android.app.Application;
import android.preference.PreferenceManager;

import app.core.FacebookInitListener;

import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {
    public static App instance;
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        PreferenceManager.getDefaultSharedPreferences(this);

        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new FacebookInitListener())
                    .initialize();
        }
    }
}
