/*
 * A Service base that fills preferenceHelper from the application's Hilt singleton component
 * before super.onCreate runs. Subclasses can use the field once their onCreate has called super.
 */
package components

import android.app.Service
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponent
import preference.PreferenceHelper

/**
 * Base of NotifyingDailyService: before the service's own onCreate work it takes the
 * PreferenceHelper from the app's singleton component, once.
 */
abstract class BaseDailyService : Service() {
    lateinit var preferenceHelper: PreferenceHelper
    private var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    private fun inject() {
        // The injected flag makes any second call a no-op, so the field is set once per instance.
        if (injected) return
        injected = true
        // The Application must implement GeneratedComponentManager and return this
        // SingletonComponent, or the casts throw.
        val component = (application as GeneratedComponentManager).generatedComponent() as SingletonComponent
        preferenceHelper = component.preferenceHelperProvider.get()
    }
}
