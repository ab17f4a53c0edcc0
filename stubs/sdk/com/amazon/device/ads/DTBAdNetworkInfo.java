/*
 * Stand-in for the Amazon Publisher Services (APS) SDK class of this name, which the registry
 * does not serve. It holds only the members the app calls, and bids on nothing: every bid
 * request reports "no fill" through DTBAdCallback.onFailure.
 */
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
