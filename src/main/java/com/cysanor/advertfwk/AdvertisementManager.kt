/*
 * Sets up the Google, AppLovin MAX and Amazon ad SDKs when constructed, then keeps one AdLoader
 * and a list of AdReceiver observers for each ad unit id. Callers create a loader with addAdId,
 * register observers, and then start loads or shows through requestAd, requestAds or
 * triggerInterstitial. Loaders report back to the manager, which is itself an AdReceiver and
 * forwards each callback to the observers listed under the same id. Before a MAX load, AmazonStuff
 * requests an Amazon bid and attaches the result to the MAX ad as a local extra parameter. Consent
 * answers held in default shared preferences are pushed to AppLovin both at startup and whenever
 * they change.
 */
package com.cysanor.advertfwk

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.preference.PreferenceManager
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.cysanor.advertfwk.views.AppLovinBannerLoader
import com.cysanor.gdpr.GDPRConsentBundle
import com.cysanor.privacy.PrivacyManager
import com.cysanor.privacy.Regulation
import java.util.concurrent.CountDownLatch

class AdvertisementManager(val context: Context, val activityContainer: ActivityContainer) : SharedPreferences.OnSharedPreferenceChangeListener, AdReceiver {

    companion object {
        /**
         * These ids are given to MobileAds in init and are also returned by getTestDevices.
         */
        val testDevices = listOf(
            "A2B8F3DC999694618C43FA13CF5F93A6",
            "B49A85C369AA1C019F2E2AF49752FAC8",
            "92402C09AE0EE40FF2E3108BABC09C71",
            "C5EB30E58AD5EB559BCE310F7A526951",
            "FE3E7ACB65A8897F8B9500FAC07D7854"
        )
    }

    // Observers per ad unit id
    private val adTypeObserverMap: MutableMap<String, MutableList<AdReceiver>> =
        HashMap()

    /**
     * Holds one loader per ad unit id; calling addAdId again with the same id replaces the earlier
     * loader.
     */
    private val adTypeAdLoaderMap: MutableMap<String, AdLoader> = HashMap()
    val consentBundle = GDPRConsentBundle()

    /**
     * The listener is registered before AppLovinStuff.init reads consent, so any consent change
     * made after this point also reaches AppLovin.
     */
    init {
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(this)
        // TODO set global listeners?
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDevices)
                .build()
        )
        AppLovinStuff.init(context)
        AmazonStuff.init(context)
    }

    /**
     * Builds the loader for the given ad type and stores it under adId. For ALBanner the view must
     * be a MaxAdView; a null view or any other view type makes the cast throw. Ad types not listed
     * here get a DFP banner loader.
     */
    fun addAdId(context: Context, adId: String, adType: AdType, view: View?= null) {
        adTypeAdLoaderMap[adId] = when(adType) {
            AdType.Banner -> DFPBannerLoader(this, null, context, adId)
            AdType.Interstitial -> DFPInterstitialLoader(this, context, adId, activityContainer)
            AdType.NativeAd -> NativeAdLoader(this, context, adId)
            AdType.ALBanner -> AppLovinBannerLoader(this, view as MaxAdView, context, adId)
            AdType.ALInterstitial -> AppLovinInterstitialLoader(this, context, adId, activityContainer)
            else -> DFPBannerLoader(this, null, context, adId)
        }
    }

    /**
     * Throws if no loader is stored under adId or if the stored loader is not an
     * AppLovinBannerLoader.
     */
    fun getAdViewForAd(adId: String) = (adTypeAdLoaderMap[adId] as AppLovinBannerLoader).maxAdView

    // Do you kind of have to make sure we're not adding from other threads?

    fun addObserver(observer: AdReceiver, adId: String): Boolean {
        // TODO make this a weak reference
        return (adTypeObserverMap[adId] ?: ArrayList<AdReceiver>().also { adTypeObserverMap[adId] = it }).add(observer)
    }

    /**
     * Stays true after every observer for the id has been removed, because the emptied list is
     * kept in the map.
     */
    fun hasObserver(adId: String) = adTypeObserverMap[adId] != null

    /**
     * Returns true only when the observer was found and removed. addObserver can add the same
     * observer twice, and each call here removes a single copy.
     */
    fun removeObserver(observer: AdReceiver, adId: String): Boolean {
        return adTypeObserverMap[adId]?.let {
            it.contains(observer) && it.remove(observer)
        } == true
    }

    // TODO - Figure out using fragment ads... We might just want to do this in onResume and onPause in a separate class?
    interface AdFlow {
        fun <T> nextStage(adRequest: T)
        // The second of these can eventually be the adObserver interface... (implement it in every class where we need to use it??)
    }

    /**
     * The amount argument is not used. The stored loader must be a NativeAdLoader, or the cast
     * throws.
     */
    fun requestAds(adId: String, amount: Int) {
        // TODO - need to immediately set the observer
        val nativeAdLoader = adTypeAdLoaderMap[adId] as NativeAdLoader
        nativeAdLoader.loadAd()
    }

    /**
     * Loads through the banner loader stored under adId, using the manager's own context rather
     * than a caller's.
     */
    fun requestAd(adId: String) {
        val maxLoader = adTypeAdLoaderMap[adId] as AppLovinBannerLoader
        maxLoader.loadAd(context)
    }

    /**
     * The MAX load always runs after the Amazon request finishes, whether that request succeeded
     * or failed.
     */
    fun requestAd(ctx: Context, adView: MaxAdView) {
        AmazonStuff.requestBanner(ctx, adView) {
            adView.loadAd()
        }
    }


    /**
     * This state is shared by the whole process: isTablet picks the banner size, and the two flags
     * decide whether an Amazon request is made before the MAX load.
     */
    object AmazonStuff {
        var amazonInit = false
        var isTablet = false

        /**
         * The "tablet" preference is read only here, so a later change does not alter the banner
         * size until init runs again.
         */
        fun init(ctx: Context) {
            AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", ctx)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            amazonInit = true
            isTablet = prefs.getBoolean("tablet", false)
        }

        /**
         * Nothing shown here clears ftiBAd, while ftiAd is set to false by the first
         * requestInterstitial call.
         */
        var ftiBAd = true
        var ftiAd = true

        /**
         * With the flag off, the callback runs at once. Otherwise a tablet asks for 728x90 and a
         * phone for 320x50. On success the response is attached under "amazon_ad_response" and on
         * failure the error under "amazon_ad_error", and then the callback runs in both cases.
         */
        fun requestBanner(ctx: Context, adView: MaxAdView, callback: ()->Unit) {
            if (!ftiBAd) return callback()
            val size = when(isTablet) {
                true -> DTBAdSize(728, 90, "YOUR_AMAZON_TABLET_BANNER_SLOT_UUID")
                false -> DTBAdSize(320, 50, "YOUR_AMAZON_PHONE_BANNER_SLOT_UUID")
            }
            DTBAdRequest(ctx, DTBAdNetworkInfo(DTBAdNetwork.MAX)).run {
                this.setSizes(size)
                this.loadAd(object : DTBAdCallback {
                    override fun onFailure(p0: AdError) {
                        adView.setLocalExtraParameter("amazon_ad_error", p0)
                        callback()
                    }

                    override fun onSuccess(p0: DTBAdResponse) {
                        adView.setLocalExtraParameter("amazon_ad_response", p0)
                        callback()
                    }
                })
            }
        }

        /**
         * The flag is cleared before the request starts, so only the first call in the process
         * gets an Amazon bid. Later calls, including calls made while that first request is still
         * pending, go straight to the callback.
         */
        fun requestInterstitial(ctx: Context, maxInterstitialAd: MaxInterstitialAd, callback: ()->Unit) {
            if (!ftiAd) return callback()
            ftiAd = false
            val size = DTBAdSize.DTBInterstitialAdSize("YOUR_AMAZON_INTERSTITIAL_SLOT_UUID")
            DTBAdRequest(ctx, DTBAdNetworkInfo(DTBAdNetwork.MAX)).run {
                this.setSizes(size)
                this.loadAd(object : DTBAdCallback {
                    override fun onFailure(p0: AdError) {
                        maxInterstitialAd.setLocalExtraParameter("amazon_ad_error", p0)
                        callback()
                    }

                    override fun onSuccess(p0: DTBAdResponse) {
                        maxInterstitialAd.setLocalExtraParameter("amazon_ad_response", p0)
                        callback()
                    }
                })
            }

        }

    }

    object PrebidStuff {

        fun init() {

        }
    }
    object AppLovinStuff {
        fun init(ctx: Context) {
            val initLatch = CountDownLatch(1)

            // Consent is applied before initializeSdk, so the SDK starts with the user's stored
            // answers.
            setConsent(ctx)
            AppLovinSdk.getInstance(ctx).mediationProvider = "max"
            AppLovinSdk.getInstance(ctx).settings.setMuted(true)
            AppLovinSdk.getInstance(ctx).initializeSdk {
            }
            initLatch.countDown()
            initLatch.await()
        }

        /**
         * The CCPA value is inverted: a user who has not consented to CCPA gets
         * setDoNotSell(true), and one who has consented gets false.
         */
        fun setConsent(ctx: Context) {
            AppLovinPrivacySettings.setHasUserConsent(PrivacyManager.hasConsentedTo(ctx, Regulation.GDPR), ctx)
            AppLovinPrivacySettings.setDoNotSell(!PrivacyManager.hasConsentedTo(ctx, Regulation.CCPA), ctx)
        }
    }

    // TODO - maybe we should make this the ad receiver interface
    // TODO - this should probably always get called on the main thread for now
    override fun onAdShown(ad: Any?, adId: String) {
        // Callbacks for an id that has no registered observers are dropped without notice.
        adTypeObserverMap[adId]?.forEach { it.onAdShown(ad, adId) }
    }

    override fun onAdLoaded(ad: Any, adId: String) {
        adTypeObserverMap[adId]?.forEach { it.onAdLoaded(ad, adId) }
    }

    override fun onAdFailedToLoad(adId: String) {
        adTypeObserverMap[adId]?.forEach { it.onAdFailedToLoad(adId) }
    }

    override fun onAdClicked(adId: String) {
        adTypeObserverMap[adId]?.forEach { it.onAdClicked(adId) }
    }

    override fun getTestDevices(): List<String> {
        return AdvertisementManager.testDevices
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A new consent answer reaches AppLovin as the one read at init did.
        if (key == Regulation.GDPR.consentKey || key == Regulation.CCPA.consentKey) AppLovinStuff.setConsent(context)
    }

    /**
     * Returns null when no loader is stored under adId; otherwise it calls showAd on the stored
     * loader, whatever its type.
     */
    fun triggerInterstitial(adId: String, showOnLoad: Boolean = false): Unit? {
        return adTypeAdLoaderMap[adId]?.showAd(showOnLoad)
    }

    /**
     * Returns null when no loader exists for adId; otherwise the loader's own cancelAd runs.
     */
    fun cancelAd(adId: String): Unit? {
        return adTypeAdLoaderMap[adId]?.cancelAd()
    }
}
