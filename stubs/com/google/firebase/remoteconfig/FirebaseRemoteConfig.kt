// Stand-in for FirebaseRemoteConfig. Answers as a device with no network and no server values: a
// fetch brings nothing, so activate() changes nothing and every boolean reads false (no defaults are
// set by the app). The fetch succeeds unless a test sets FirebaseRemoteConfig.fetchFails = true,
// which makes fetch()/fetchAndActivate() fail as an offline fetch does. The work is in memory, so
// `executor` runs it on the calling thread; Task listeners still run where Play services' Tasks puts
// them (the main thread by default).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class FirebaseRemoteConfig private constructor() {
    /** The executor config work runs on. */
    @JvmField
    val executor: Executor = Executor { it.run() }

    /** Settings applied by RemoteConfigFetchTask. */
    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    private val fetched = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()

    /** Gets the server values without activating them. */
    fun fetch(): Task<Any?> = Tasks.call<Any?>(executor) {
        // Fetches here never read `settings`, so neither a timeout nor a minimum interval applies,
        // while Firebase's fetch serves cached values that are younger than the minimum interval.
        fetchValues()
        null
    }

    /** The result is whether activation changed the active values. */
    fun fetchAndActivate(): Task<Any> = Tasks.call<Any>(executor) {
        fetchValues()
        activate()
    }

    private fun fetchValues() {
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

    fun getBoolean(key: String): Boolean {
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
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: synchronized(this) { instance ?: FirebaseRemoteConfig().also { instance = it } }
    }
}
