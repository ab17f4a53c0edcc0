/*
 * Takes the same constructor arguments as DFPInterstitialLoader but declares no members of its
 * own.
 */
package com.cysanor.advertfwk

import android.content.Context

class MaxInterstitialLoader(private val adReceiver: AdReceiver,
                            val context: Context,
                            val adId:String,
                            val activityContainer: ActivityContainer,
                            preload:Boolean = false) : AdLoader {

}
