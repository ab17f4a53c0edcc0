/*
 * Callback contract for receivers of Available or Unavailable internet status.
 */
package com.cysanor.networkingframework.networkstatus

interface InternetConnectivityListener {
  fun internetStatusUpdate(status: InternetStatus)

  enum class InternetStatus {
    Available,
    Unavailable
  }
}
