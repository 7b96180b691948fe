// Stand-in for FirebaseRemoteConfig (obfuscated name). Answers as a device with no network and no
// server values: a fetch brings nothing, so activate() changes nothing and every boolean reads false
// (no defaults are set by the app). The fetch succeeds unless a test sets b_2.fetchFails = true, which
// makes a()/f() fail as an offline fetch does. The work is in memory, so `c` runs it on the calling
// thread; Task listeners still run where Play services' Tasks puts them (the main thread by default).
package bb

import androidx.emoji2.text.x_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.RemoteConfig
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class b_2 private constructor() : RemoteConfig {
    /** The executor config work runs on. */
    @JvmField
    val c: Executor = Executor { it.run() }

    /** Settings applied by RemoteConfigFetchTask. */
    @Volatile
    var settings: x_2 = x_2(x_2())

    private val fetched = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()

    /** fetch(): gets the server values without activating them. */
    fun f(): Task<Any?> = Tasks.call<Any?>(c) {
        fetch()
        null
    }

    /** fetchAndActivate(): result is whether activation changed the active values. */
    fun a(): Task<Any> = Tasks.call<Any>(c) {
        fetch()
        activate()
    }

    private fun fetch() {
        if (fetchFails) throw IOException("The client is offline: remote config could not be fetched.")
        // No server values reach this device.
        fetched.clear()
    }

    private fun activate(): Boolean {
        if (fetched == active) return false
        active.clear()
        active.putAll(fetched)
        return true
    }

    override fun getBoolean(key: String): Boolean {
        val value = active[key] ?: return false
        return value.lowercase() in TRUE_VALUES
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        /** Tests set this to make fetches fail (as they do offline). */
        @JvmField
        @Volatile
        var fetchFails: Boolean = false

        @Volatile
        private var instance: b_2? = null

        @JvmStatic
        fun c(): b_2 = instance ?: synchronized(this) { instance ?: b_2().also { instance = it } }
    }
}
