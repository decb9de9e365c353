// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final List<String> mTestDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mTestDevices);
        }
    }
}
