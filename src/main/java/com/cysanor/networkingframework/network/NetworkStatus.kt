/*
 * Results of NetworkManager.getNetworkType: unknown, unreachable, or the kind of reachable link.
 */
package com.cysanor.networkingframework.network

enum class NetworkStatus {
    Unknown,
    NotReachable,
    ReachableViaWWAN,
    Ethernet,
    ReachableViaWiFi
}
