// Stand-in for Facebook's FetchedAppSettingsManager (obfuscated name): h = queryAppSettings. With no
// network nothing is fetched, so it answers the settings already loaded for that app id
// ([loadedSettings]), or null.
package com.facebook.internal

object w {
    /** The fetched app settings the app reads: j = the raw metadata (AAM) rules. */
    class Settings(@JvmField val j: String?)

    @JvmField
    val loadedSettings: MutableMap<String, Settings> = java.util.concurrent.ConcurrentHashMap()

    /**
     * forceRequery is ignored here, whereas the SDK fetches the settings again when it is true.
     */
    @JvmStatic
    fun h(applicationId: String, forceRequery: Boolean): Settings? = loadedSettings[applicationId]
}
