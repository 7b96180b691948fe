// Stand-in for Firebase Remote Config's value reader (the part of FirebaseRemoteConfig the app reads).
// bb.b_2 is the one implementation; it has no server values, so a boolean key with no value reads false.
package config

interface RemoteConfig {
    fun getBoolean(key: String): Boolean
}
