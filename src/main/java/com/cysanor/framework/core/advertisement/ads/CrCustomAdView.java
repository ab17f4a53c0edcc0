/*
 * Shows an AdMob banner in a frame with a fallback image from local resources drawn above it. The
 * constructor calls init, which picks the ad size from orientation and device class, creates the
 * image, adds the AdMob view when an AdMob unit id is set, and adds the image last so it covers
 * the ad. When an ad loads, the image is hidden and the registered listener is notified. A
 * configuration change destroys and rebuilds everything, so the size follows rotation.
 */
package com.cysanor.framework.core.advertisement.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cysanor.framework.Constants;
import com.cysanor.framework.core.general.DeviceUtility;
import com.cysanor.framework.core.graphics.CrDisplayUtility;

@SuppressWarnings("deprecation")
@Deprecated
public class CrCustomAdView extends FrameLayout {

    public static final String TAG = "CrCustomAdView";
    private static final boolean isKindleFire = Build.MANUFACTURER.equals("Amazon") && Build.MODEL.equals("Kindle Fire");
    private static final boolean HAS_AMAZON_PRIORITY = false;

    private String adMobAdUnitId;
    private String amazonAdId;
    private AdView adView;

    private ImageView bannerImageView;
    private AdSize adSize;

    private int smallResourceDrawable320x50;
    private int largeResourceDrawable728x60;

    private CustomAdListener customAdLoadedListener;
    private OnBannerImageClickListener onBannerImageClickListener;

    /**
     * init runs here and casts the context to Activity, so passing any other Context throws
     * ClassCastException; both drawable ids must be valid resources.
     */
    public CrCustomAdView(Context context, String adMobAdUnitId, String amazonAdId, int smallResourceDrawable320x50, int largeResourceDrawable728x60) {
        super(context);
        this.adMobAdUnitId = adMobAdUnitId;
        this.amazonAdId = amazonAdId;
        this.smallResourceDrawable320x50 = smallResourceDrawable320x50;
        this.largeResourceDrawable728x60 = largeResourceDrawable728x60;
        init(context);
    }

    /**
     * With an AdMob view present, only the ad is made visible; the image keeps whatever visibility
     * it had, e.g. GONE after a load.
     */
    public void show() {
        if (adView != null) {
            adView.setVisibility(VISIBLE);
            adView.resume();
        } else {
            bannerImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Pausing the ad view alongside hiding it keeps a hidden banner from doing ad work until show
     * resumes it.
     */
    public void hide() {
        if (adView != null) {
            adView.setVisibility(GONE);
            adView.pause();
        }

        bannerImageView.setVisibility(GONE);
    }

    public void hideAndRemove() {
        onDestroy();
        this.removeAllViews();
        this.setVisibility(GONE);
    }

    /**
     * Called from the AdMob listener once an ad arrives, so the fallback image stops covering the
     * ad.
     */
    public void onAdLoaded() {
        bannerImageView.setVisibility(GONE);

        if (customAdLoadedListener != null) {
            customAdLoadedListener.onAdLoaded();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Destroying before removeAllViews releases the old AdView before init builds a fresh one
        // with a size for the new orientation.
        onDestroy();
        this.removeAllViews();
        init(getContext());
    }

    /**
     * Inits the ad view
     *
     * @param context Context from the current parent
     */
    private void init(Context context) {
        boolean isTablet = DeviceUtility.isTablet(context);
        // Tablet in landscape gets LEADERBOARD; a tablet in portrait or any phone gets
        // SMART_BANNER.
        if (CrDisplayUtility.isLandscape((Activity) context) && isTablet) {
            adSize = AdSize.LEADERBOARD;
        } else {
            adSize = AdSize.SMART_BANNER;
        }

        bannerImageView = new ImageView(context);
        bannerImageView.setAdjustViewBounds(true);
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The fallback image depends only on the device class, not on orientation.
        if (isTablet) {
            bannerImageView.setImageDrawable(getResources().getDrawable(largeResourceDrawable728x60));
        } else {
            bannerImageView.setImageDrawable(getResources().getDrawable(smallResourceDrawable320x50));
        }

        bannerImageView.setOnClickListener(v -> {
            if (onBannerImageClickListener != null) {
                onBannerImageClickListener.onClick();
            }
        });

        // An AdMob unit id takes precedence; without either id only the fallback image is shown.
        if (adMobAdUnitId != null) {
            setAdMobAdView();
        } else if (amazonAdId != null) {
            setAmazonAdView();
        }

        // Added after the ad view, so both are centered and the image draws on top.
        addView(bannerImageView, createLayoutParams());
    }

    /**
     * Inits the ad banner view
     */
    private void setAdMobAdView() {
        adView = new AdView(getContext());
        adView.setAdUnitId(adMobAdUnitId);
        adView.setAdSize(adSize);
        addView(adView, createLayoutParams());

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Debug builds register this device and one fixed device as test devices so the request is
        // marked as a test.
        if (Constants.DEBUG) {
            adRequestBuilder.addTestDevice(DeviceUtility.getDeviceID(getContext()));
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Removing and re-adding the image keeps it as the last child, on top, while no ad
                // has loaded.
                removeView(bannerImageView);
                setAmazonAdView();
                addView(bannerImageView, createLayoutParams());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The qualified call reaches the outer view's method; an unqualified call would
                // recurse into this listener method.
                CrCustomAdView.this.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequestBuilder.build());
    }

    /**
     * Inits the amazon ad view
     */
    private void setAmazonAdView() {
        if (amazonAdId == null || amazonAdId.equals("")) {
            return;
        }
    }

    /**
     * Creates the layout parameters for the view
     *
     * @return LayoutParams
     */
    private LayoutParams createLayoutParams() {
        // Each child wraps its content and sits centered in the frame.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Sets the custom ad loaded listener
     *
     * @param listener Listener
     */
    public void setCustomAdLoadListener(CustomAdListener listener) {
        // Only one listener is held; a new call replaces the previous one, and null disables
        // notification.
        this.customAdLoadedListener = listener;
    }

    public void setOnBannerImageClickListener(OnBannerImageClickListener listener) {
        this.onBannerImageClickListener = listener;
    }

    public interface CustomAdListener {
        void onAdLoaded();
    }

    public interface OnBannerImageClickListener {
        void onClick();
    }
}
