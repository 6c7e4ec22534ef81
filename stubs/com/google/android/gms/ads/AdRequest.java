// Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's code run; no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
