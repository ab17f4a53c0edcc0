/*
 * Wraps one Play Install Referrer client built from the given context. startConnection begins the
 * asynchronous bind to the referrer service, and getInstallReferralData reads the referrer through
 * it, so it belongs after setup has finished.
 */
package com.cysanor.framework.core.installreferrals

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferralManager(val context: Context) {
    private var referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

    fun startConnection() {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    /**
     * The read is a remote call and can fail with RemoteException, which callers must handle.
     */
    @Throws(RemoteException::class)
    fun getInstallReferralData() {
        referrerClient.installReferrer.installReferrer
    }
}
