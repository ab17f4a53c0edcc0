/*
 * Reads the active network from the system ConnectivityManager and reports whether the device is
 * connected and over which kind of link. Every method goes through getNetworkInfo, which returns
 * null for a null context or when no network is active. Each caller treats a null network as not
 * connected.
 */
package com.cysanor.networkingframework.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkManager {

    fun getNetworkInfo(context: Context?): NetworkInfo? {
        if(context == null)
            return null
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }

    fun getNetworkType(context: Context?): NetworkStatus {
        if(context != null) {
            getNetworkInfo(context)?.let { networkInfo ->
                if(!networkInfo.isConnected)
                    return NetworkStatus.NotReachable

                // Types other than the three listed fall to Unknown. isConnectedWifi and
                // isConnectedMobile compare against the named ConnectivityManager constants
                // instead.
                return when(networkInfo.type) {
                    0 -> NetworkStatus.ReachableViaWWAN
                    1 -> NetworkStatus.ReachableViaWiFi
                    9 -> NetworkStatus.Ethernet
                    else -> NetworkStatus.Unknown
                }
            } ?: return NetworkStatus.NotReachable
        }
        // This is reached only for a null context, which yields Unknown rather than NotReachable.
        return NetworkStatus.Unknown
    }

    fun isConnected(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected
    }

    fun isConnectedWifi(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.type == ConnectivityManager.TYPE_WIFI && info.isConnected
    }

    fun isConnectedMobile(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.type == ConnectivityManager.TYPE_MOBILE && info.isConnected
    }
}
