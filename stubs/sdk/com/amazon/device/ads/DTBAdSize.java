/*
 * Stand-in for the Amazon Publisher Services (APS) SDK class of this name, which the registry
 * does not serve. It holds only the members the app calls, and bids on nothing: every bid
 * request reports "no fill" through DTBAdCallback.onFailure.
 */
package com.amazon.device.ads;

public class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    /** A full-screen slot; its size is the screen's, so it carries none. */
    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
            super(0, 0, slotUUID);
        }
    }
}
