// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ad services are not
// rebuilt. A request that no ad server ever receives.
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
