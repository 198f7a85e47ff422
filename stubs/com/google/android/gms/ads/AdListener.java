// Stand-in for the ad service's listener (no registry serves it): the app overrides these, and
// the stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
