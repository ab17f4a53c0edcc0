/*
 * Turns connectivity broadcasts into status updates that reach listeners on the main thread. Only
 * changes of status are reported, each one after a delay of one second.
 */
package com.cysanor.networkingframework.networkstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler

import com.cysanor.networkingframework.networkstatus.InternetConnectivityListener.InternetStatus

class ConnectivityChangeReceiver: BroadcastReceiver() {

  /**
   * Starts as Unavailable, so a first broadcast with no connection notifies nobody.
   */
  var status = InternetStatus.Unavailable
  var internetConnectivityListeners = arrayListOf<InternetConnectivityListener>()
  var runnable = {
    internetConnectivityListeners.forEach { it.internetStatusUpdate(status) }
  }
  private var mainHandler: Handler? = null
  /**
   * Calls whatever runnable holds at the time it fires.
   */
  private val notifyRunnable = Runnable { runnable.invoke() }

  override fun onReceive(context: Context, intent: Intent) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val activeNetwork = connectivityManager?.activeNetworkInfo
    val handler = mainHandler ?: Handler(context.mainLooper).also { mainHandler = it }
    if (activeNetwork?.isConnected == true) {
      if (status != InternetStatus.Available){
        handler.removeCallbacks(notifyRunnable)
        status = InternetStatus.Available
        // Any pending notification is dropped first. If the status flips to Available and back
        // within a second, listeners get only Unavailable, because the runnable reads status when
        // it runs.
        handler.postDelayed(notifyRunnable, 1000L)
      }
    } else if (status != InternetStatus.Unavailable){
      handler.removeCallbacks(notifyRunnable)
      status = InternetStatus.Unavailable
      handler.postDelayed(notifyRunnable, 1000L)
    } else return

  }

}
