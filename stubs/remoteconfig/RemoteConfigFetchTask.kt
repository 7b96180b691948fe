// Stand-in for the Callable Firebase Remote Config runs on its executor to apply new settings
// (setConfigSettingsAsync): call() stores the settings on the config. kind is the obfuscated lambda's
// selector; the app only uses 5 (apply settings).
package remoteconfig

import androidx.emoji2.text.x_2
import bb.b_2
import java.util.concurrent.Callable

class RemoteConfigFetchTask(val kind: Int, private val config: b_2, private val settings: x_2) : Callable<Any?> {
    override fun call(): Any? {
        config.settings = settings
        return null
    }
}
