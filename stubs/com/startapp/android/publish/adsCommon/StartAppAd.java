// Stand-in for the StartApp SDK (an ad service, not rebuilt): shows nothing, as no ad is ever loaded.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /**
     * Always false and shows nothing, unlike StartApp's ad display.
     */
    public static boolean showAd(Context context) {
        return false;
    }
}
