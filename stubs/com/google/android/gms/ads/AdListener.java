// Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served by any reachable registry):
// only the callback that YearView, HolidayView and EventManager override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
