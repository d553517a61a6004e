package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ad SDK (not rebuilt: no ad service can be had here). Initialising does
 * nothing.
 */
public class MobileAds {
    /**
     * Does nothing here; the real SDK starts its ad services.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
