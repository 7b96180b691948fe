// Stand-in for Firebase Messaging's token SyncTask (obfuscated name). a() tells whether the device is
// connected; run() waits for connectivity (through app.receivers.ReceiverDispatcher kind 11) when it is
// not. With a connection there is still no messaging server to sync a token with, so run() only logs.
package com.google.firebase.messaging

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.receivers.ReceiverDispatcher

class w(@JvmField val d: FirebaseMessaging) : Runnable {
    /** Whether the device has a connected network. */
    fun a(): Boolean {
        val cm = d.b.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    override fun run() {
        if (!a()) {
            ReceiverDispatcher(this).registerNetworkReceiver()
            return
        }
        Log.d("FirebaseMessaging", "Connected; no messaging server to sync a token with")
    }
}
