// Stand-in for Play in-app update's install-state listener registry (a Play library internal kept by the
// obfuscated build under this name). While it has listeners it receives the Play Store's install-status
// broadcast through app.receivers.ReceiverDispatcher (kind 10), which logs it and calls notifyListeners.
package app.listener

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.receivers.ReceiverDispatcher
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import java.util.Locale

class ListenerRegistry(private val context: Context) {
    @JvmField
    val logger = Logger("AppUpdateListenerRegistry")

    private val listeners = LinkedHashSet<InstallStateUpdatedListener>()
    private var receiver: ReceiverDispatcher? = null

    @Synchronized
    fun register(listener: InstallStateUpdatedListener) {
        logger.log("registerListener")
        listeners.add(listener)
        updateReceiver()
    }

    @Synchronized
    fun unregister(listener: InstallStateUpdatedListener) {
        logger.log("unregisterListener")
        listeners.remove(listener)
        updateReceiver()
    }

    @Synchronized
    fun notifyListeners(state: InstallState) {
        for (listener in listeners.toList()) {
            listener.onStateUpdate(state)
        }
    }

    private fun updateReceiver() {
        val current = receiver
        if (listeners.isNotEmpty() && current == null) {
            val r = ReceiverDispatcher(this)
            val filter = IntentFilter(ACTION_INSTALL_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(r, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(r, filter)
            }
            receiver = r
        } else if (listeners.isEmpty() && current != null) {
            context.unregisterReceiver(current)
            receiver = null
        }
    }

    /** Play core's logger: formats and writes to logcat. */
    class Logger(private val tag: String) {
        fun log(format: String, vararg args: Any?) {
            Log.i("PlayCore", "$tag : " + String.format(Locale.US, format, *args))
        }
    }

    companion object {
        const val ACTION_INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS"
    }
}
