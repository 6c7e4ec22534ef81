// Stand-in for the StartApp SDK (an ad service, not rebuilt): lets the app's code run; no ad is ever loaded.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Does nothing here; StartApp's init starts its SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
