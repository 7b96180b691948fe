/*
 * Returns the given view-model factory unchanged; the activity argument is never read, so callers
 * get back exactly the factory they passed.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The activity's view-model factory: the app has no injected view models, so it is the default one. */
object ViewModelFactories {
    @JvmStatic
    fun wrapActivityFactory(
        activity: ComponentActivity,
        factory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory = factory
}
