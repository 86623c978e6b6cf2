// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served by any reachable
// registry): it never has an ad loaded, so isLoaded() is false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Fetches nothing, unlike the real loadAd.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
