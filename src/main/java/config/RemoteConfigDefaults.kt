package config

/** The app's remote-config settings (Application and SplashActivity read the same value). */
object RemoteConfigDefaults {
    /** Minimum interval between two remote-config fetches, in seconds. */
    const val Minimum_Fetch: Long = 3600
}
