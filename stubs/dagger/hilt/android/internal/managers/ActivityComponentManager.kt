// Stands in for Hilt's dagger.hilt.android.internal.managers.ActivityComponentManager. It asks the
// Application (a GeneratedComponentManager) for its singleton component, and that component (through
// ActivityComponentBuilderEntryPoint) for this activity's component, built once per manager.
package dagger.hilt.android.internal.managers

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager

class ActivityComponentManager(private val activity: Activity) {
    /** Implemented by the app's singleton component: builds the component of one activity. */
    interface ActivityComponentBuilderEntryPoint {
        fun activityComponent(activity: Activity): Any
    }

    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: createComponent().also { component = it }
        }
    }

    private fun createComponent(): Any {
        val application = activity.application
        check(application is GeneratedComponentManager) {
            "Hilt activity must be attached to an application that provides components; found: " +
                application?.javaClass
        }
        // Here the activity component comes straight from the singleton component, while Hilt
        // builds it from an activity-retained component that outlives configuration changes.
        val singleton = application.generatedComponent()
        check(singleton is ActivityComponentBuilderEntryPoint) {
            "The application's component cannot build activity components: " + singleton.javaClass
        }
        return singleton.activityComponent(activity)
    }
}
