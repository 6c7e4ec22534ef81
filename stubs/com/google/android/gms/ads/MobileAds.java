// Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's code run; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here, unlike AdMob's SDK setup.
     */
    public static void initialize(Context context, String appId) {
    }
}
