/*
 * Stand-in for the Google Mobile Ads SDK class of this name. The registry serves
 * play-services-ads 25.5.0 only as its implementation part, without the public API
 * (play-services-ads-api is not served), so this holds the members the app calls.
 * It loads no ad: every request reports "no fill" through its callback.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            this.testDeviceIds.addAll(testDeviceIds);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
