/*
 * Hands the Hilt application component manager a factory for SingletonComponent.
 */
package app.receivers

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier
import di.SingletonComponent

/**
 * Builds the app's singleton component for the Application's component manager. [kind] is the
 * supplier's role code (11, the application component).
 */
class AppComponentSupplier(val application: Application, val kind: Int) : ComponentSupplier {
    /**
     * Each call constructs a new component from the application.
     */
    override fun get(): Any = SingletonComponent(application)
}
