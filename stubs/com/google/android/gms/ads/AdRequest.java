// Stand-in for the ad service's request (no registry serves it): it carries nothing, since no ad
// is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
