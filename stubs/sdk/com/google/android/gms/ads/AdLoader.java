/*
 * Stand-in for the Google Mobile Ads SDK class of this name. The registry serves
 * play-services-ads 25.5.0 only as its implementation part, without the public API
 * (play-services-ads-api is not served), so this holds the members the app calls.
 * It loads no ad: every request reports "no fill" through its callback.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No native ad is ever loaded: the listener hears "no fill" on the main thread. */
    public void loadAd(AdRequest adRequest) {
        if (adListener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.noFill()));
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
