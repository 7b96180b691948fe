/*
 * Roots injection for the whole app: it creates shared objects once, on first use, and makes a
 * child component for each activity that asks for one.
 */
package di

import android.app.Activity
import android.app.Application
import core.ApplicationInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Provider
import preference.PreferenceHelper

/**
 * The app's singleton component, built once per Application by AppComponentSupplier. It holds the
 * one PreferenceHelper and builds each activity's [ActivityComponent].
 */
class SingletonComponent(@JvmField val application: Application) :
    ApplicationInjector, ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    /**
     * Lazy, so the helper and its preferences file are created only when first requested.
     */
    private val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper(application) }

    /** Always gives the same PreferenceHelper. */
    @JvmField
    val preferenceHelperProvider: Provider<PreferenceHelper> = Provider { preferenceHelper }

    /**
     * Returns a new component on each call; nothing is cached per activity.
     */
    override fun activityComponent(activity: Activity): Any = ActivityComponent(this, activity)
}
