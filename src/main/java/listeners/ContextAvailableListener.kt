/*
 * Ties injection to the context-available event, so fields are filled before the activity's
 * onCreate body reads them.
 */
package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.ui.common.HiltInjectedActivity

/**
 * Injects the activity's fields as soon as it has a context (at the start of onCreate). [kind] is
 * the activity's variant plus one.
 */
class ContextAvailableListener(val activity: HiltInjectedActivity<*>, val kind: Int) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // kind is never read; every variant injects the same way.
        activity.injectActivity()
    }
}
