// Stand-in for WorkManager's NetworkStateTracker, broadcast path before API 24 (a library internal kept by
// the obfuscated build under this name): on a connectivity broadcast (app.receivers.ReceiverDispatcher
// kind 2) the state is re-read from ConnectivityManager and stored; listeners hear of a change.
package app.trackers

import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArrayList

class NetworkTracker(context: Context) {
    private val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /** The last stored state: whether a network is connected. */
    @Volatile
    var state: Boolean = readState()
        private set

    @Suppress("DEPRECATION")
    fun readState(): Boolean = connectivity?.activeNetworkInfo?.isConnected == true

    fun updateState(newState: Boolean) {
        if (state == newState) return
        state = newState
        for (listener in listeners) listener(newState)
    }

    /**
     * Unlike WorkManager's ConstraintTracker, adding a listener here neither reads the state nor
     * tells the new listener the current value.
     */
    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    companion object {
        const val TAG = "NetworkStateTracker"
    }
}
