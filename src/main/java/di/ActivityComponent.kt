/*
 * Acts as the injector for any one activity: since it implements every screen's marker interface,
 * the activity's injection code can cast it to whichever one it needs. Shared objects come from
 * the parent component, while adapters are made here.
 */
package di

import alarm.BatteryAlarmActivityInjector
import android.app.Activity
import app.language.LanguageAdapter
import app.ui.common.MainActivityInjector
import apply.ApplyActivityInjector
import information.BatteryInformationActivityInjector
import intro.IntroActivityInjector
import javax.inject.Provider
import language.LanguageActivityInjector
import permission.PermissionActivityInjector
import sound.SoundActivityInjector
import splash.SplashActivityInjector
import tool.BatteryToolActivityInjector

/**
 * The component of one activity: reaches the singleton bindings through [singletonComponent] and
 * gives a new LanguageAdapter per request. HiltInjectedActivity reads its fields.
 */
class ActivityComponent(
    @JvmField val singletonComponent: SingletonComponent,
    @JvmField val activity: Activity
) : MainActivityInjector, ApplyActivityInjector, BatteryAlarmActivityInjector,
    BatteryInformationActivityInjector, BatteryToolActivityInjector, IntroActivityInjector,
    LanguageActivityInjector, PermissionActivityInjector, SoundActivityInjector,
    SplashActivityInjector {

    /**
     * Every get() builds a new LanguageAdapter, so two screens never share one adapter's state.
     */
    @JvmField
    val languageAdapterProvider: Provider<LanguageAdapter> = Provider { LanguageAdapter() }
}
