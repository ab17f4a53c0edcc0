/*
 * Stand-in for the Amazon Publisher Services (APS) SDK class of this name, which the registry
 * does not serve. It holds only the members the app calls, and bids on nothing: every bid
 * request reports "no fill" through DTBAdCallback.onFailure.
 */
package com.amazon.device.ads;

/** A winning bid. Never created: the stand-in wins no bid. */
public class DTBAdResponse {
    private DTBAdResponse() {
    }
}
