// Stand-in for Glide's framework connectivity monitor used before API 24 (obfuscated name): on a
// connectivity broadcast (app.receivers.ReceiverDispatcher kind 7) the check runs on the static executor
// `i` (through s_2), and a change of the connected state is posted to the listener on the main thread.
package com.bumptech.glide.manager

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class t_2(context: Context, private val listener: (Boolean) -> Unit) {
    private val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @Volatile
    var isConnected: Boolean = readConnected()
        private set

    @Suppress("DEPRECATION")
    private fun readConnected(): Boolean = connectivity?.activeNetworkInfo?.isConnected == true

    /** Re-reads the connected state and tells the listener when it changed. */
    fun onConnectivityChange() {
        val was = isConnected
        val now = readConnected()
        isConnected = now
        if (was != now) {
            Handler(Looper.getMainLooper()).post { listener(now) }
        }
    }

    companion object {
        /** Runs the connectivity checks off the main thread, one at a time. */
        @JvmField
        val i: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "glide-connectivity").apply { isDaemon = true } }
    }
}
