// Stand-in for the Callable Firebase Remote Config runs on its executor to apply new settings
// (setConfigSettingsAsync): call() stores the settings on the config. kind is the obfuscated lambda's
// selector; the app only uses 5 (apply settings).
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.Callable

class RemoteConfigFetchTask(
    val kind: Int,
    private val config: FirebaseRemoteConfig,
    private val settings: FirebaseRemoteConfigSettings
) : Callable<Any?> {
    override fun call(): Any? {
        config.settings = settings
        return null
    }
}
