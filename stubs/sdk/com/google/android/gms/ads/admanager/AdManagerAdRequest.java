/*
 * Stand-in for the Google Mobile Ads SDK class of this name. The registry serves
 * play-services-ads 25.5.0 only as its implementation part, without the public API
 * (play-services-ads-api is not served), so this holds the members the app calls.
 * It loads no ad: every request reports "no fill" through its callback.
 */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Map<Class<?>, Bundle> networkExtras) {
        super(networkExtras);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            super.addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new HashMap<>(networkExtras));
        }
    }
}
