/*
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter class (not served by the registry: the
 * public API part of play-services-ads is missing there). The app only names it as the key of its
 * request extras (npa, rdp); it loads no ad.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
