/*
 * Serves as the common base for the screen activities, with the int variant choosing which one an
 * instance stands for and so which casts and fields the injection step uses. The constructor
 * stores the variant and registers a context-available listener tagged with variant plus one.
 * componentManager lazily creates a single ActivityComponentManager per instance under
 * double-checked locking on lock. generatedComponent reads the component from that manager, and
 * injectActivity casts the component and this activity to the variant's types and fills the
 * activity's fields from its providers, at most once per instance. Every variant wraps the default
 * ViewModel factory with this activity.
 */
package app.ui.common;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.apply.ApplyActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.battery_alarm.BatteryAlarmActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.sound.SoundActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import listeners.ContextAvailableListener;

import viewmodel.ViewModelFactories;

import component.ComponentProvider;

import base.BaseActivity;

import di.ActivityComponent;

import preference.PreferenceHelper;

import apply.ApplyActivityInjector;

import alarm.BatteryAlarmActivityInjector;

import information.BatteryInformationActivityInjector;

import tool.BatteryToolActivityInjector;

import intro.IntroActivityInjector;

import language.LanguageActivityInjector;

import app.language.LanguageAdapter;

import permission.PermissionActivityInjector;

import sound.SoundActivityInjector;

import splash.SplashActivityInjector;

/**
 * The variant must match the concrete subclass. injectActivity casts this to the class named in
 * the branch for that variant (0 MainActivity through 8 SoundActivity, anything else
 * SplashActivity), so a mismatch throws ClassCastException at injection time.
 */
public abstract class HiltInjectedActivity<VB extends ViewBinding> extends BaseActivity<VB> implements ComponentProvider {
    /**
     * Built at most once per instance by componentManager and its helpers. It is volatile so that
     * a thread taking the unlocked fast path sees the fully constructed manager published by the
     * thread that created it.
     */
    public volatile ActivityComponentManager componentManager;
    // Selects which activity this shared base is serving.
    public final int variant;
    /**
     * Monitor for the double-checked creation of componentManager; it is a fresh object per
     * instance, so creation in one activity does not wait on another's.
     */
    public final Object lock;
    /**
     * Starts false and is set by the first injectActivity call; every branch checks it first, so
     * later calls return at once.
     */
    public boolean injected;

    /**
     * The fields are assigned before registerContextListener because that method switches on
     * variant. Registering in the constructor puts the listener in place before the activity is
     * created.
     */
    public HiltInjectedActivity(final int variant) {
        this.variant = variant;
        this.lock = new Object();
        this.injected = false;
        this.registerContextListener();
    }

    /**
     * Lazily creates componentManager with double-checked locking. The unsynchronized null check
     * skips the lock once the field is set, and the second check inside the lock stops two threads
     * that both saw null from building two managers. componentManager uses this method for any
     * variant outside 0 to 8.
     */
    private final ActivityComponentManager splashComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same double-checked creation as splashComponentManager, used by componentManager for variant
     * 1. The helpers below repeat it for variants 2 to 8, and all of them share the one
     * componentManager field.
     */
    private final ActivityComponentManager applyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager batteryAlarmComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager batteryInformationComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager batteryToolComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager introComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager languageComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager permissionComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager soundComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Builds a new ActivityComponentManager bound to this activity, and every branch including
     * default does the same, so the variant does not change the result. Each call returns a new
     * manager, while componentManager stores the first one it creates, so calling this directly
     * yields a manager separate from the cached one.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (this.variant){
            case 0: {
                return new ActivityComponentManager(this);
            }
            case 1: {
                return new ActivityComponentManager((Activity) this);
            }
            case 2: {
                return new ActivityComponentManager((Activity) this);
            }
            case 3: {
                return new ActivityComponentManager(this);
            }
            case 4: {
                return new ActivityComponentManager(this);
            }
            case 5: {
                return new ActivityComponentManager(this);
            }
            case 6: {
                return new ActivityComponentManager(this);
            }
            case 7: {
                return new ActivityComponentManager(this);
            }
            case 8: {
                return new ActivityComponentManager(this);
            }
            default: {
                return new ActivityComponentManager(this);
            }
        }
    }

    /**
     * Fills the activity's injected fields from the component returned by generatedComponent. Each
     * branch casts that component twice, to the variant's injector type and to ActivityComponent,
     * and casts this to the variant's activity class, so all three casts must hold for the
     * instance. A provider's get supplies each value.
     */
    public final void injectActivity() {
        switch (this.variant){
            case 0: {
                if (this.injected) {
                    return;
                }
                // The flag is set before the component is fetched, so if generatedComponent or a
                // cast throws, a later call returns early instead of retrying.
                this.injected = true;
                MainActivityInjector injectedComponent = (MainActivityInjector) generatedComponent();
                MainActivity mainActivity = (MainActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injectedComponent;
                // The preference helper comes from the singleton-level component reached through
                // activityComponent.singletonComponent, not from the activity-level component
                // itself.
                mainActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 1: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ApplyActivityInjector injector = (ApplyActivityInjector) ((Object) this.generatedComponent());
                ApplyActivity applyActivity = (ApplyActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                PreferenceHelper preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 2: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                BatteryAlarmActivityInjector injector = (BatteryAlarmActivityInjector) ((Object) this.generatedComponent());
                BatteryAlarmActivity batteryAlarmActivity = (BatteryAlarmActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                batteryAlarmActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 3: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                BatteryInformationActivityInjector injector = (BatteryInformationActivityInjector) ((Object) this.generatedComponent());
                BatteryInformationActivity batteryInformationActivity = (BatteryInformationActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                batteryInformationActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 4: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                BatteryToolActivityInjector injector = (BatteryToolActivityInjector) ((Object) this.generatedComponent());
                BatteryToolActivity batteryToolActivity = (BatteryToolActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                batteryToolActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 5: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                IntroActivityInjector injector = (IntroActivityInjector) ((Object) this.generatedComponent());
                IntroActivity introActivity = (IntroActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                introActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 6: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                LanguageActivityInjector injector = (LanguageActivityInjector) ((Object) this.generatedComponent());
                LanguageActivity languageActivity = (LanguageActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                languageActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                // Only the language variant fills a second field, and the adapter comes from the
                // activity-level component's own provider rather than from singletonComponent.
                languageActivity.languageAdapter = (LanguageAdapter) activityComponent.languageAdapterProvider.get();
                return;
            }
            case 7: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                PermissionActivityInjector injector = (PermissionActivityInjector) ((Object) this.generatedComponent());
                PermissionActivity permissionActivity = (PermissionActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                permissionActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            case 8: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                SoundActivityInjector injector = (SoundActivityInjector) ((Object) this.generatedComponent());
                SoundActivity soundActivity = (SoundActivity) this;
                ActivityComponent activityComponent = (ActivityComponent) injector;
                soundActivity.preferenceHelper = (PreferenceHelper) activityComponent.singletonComponent.preferenceHelperProvider.get();
                return;
            }
            // Reached for any variant other than 0 to 8, which is treated as SplashActivity. This
            // branch marks the instance injected and performs the casts, which still throw if this
            // is not a SplashActivity or the component is not a SplashActivityInjector.
            default: {
                if (this.injected) {
                    return;
                }
                this.injected = true;
                SplashActivityInjector injector = (SplashActivityInjector) ((Object) this.generatedComponent());
                SplashActivity splashActivity = (SplashActivity) this;
                return;
            }
        }
    }

    /**
     * Every branch returns the same thing: the component held by the lazily created manager. The
     * first call here therefore also creates componentManager, and injectActivity relies on this
     * object implementing both the variant's injector interface and ActivityComponent.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant){
            case 0: {
                return this.componentManager().generatedComponent();
            }
            case 1: {
                return this.componentManager().generatedComponent();
            }
            case 2: {
                return this.componentManager().generatedComponent();
            }
            case 3: {
                return this.componentManager().generatedComponent();
            }
            case 4: {
                return this.componentManager().generatedComponent();
            }
            case 5: {
                return this.componentManager().generatedComponent();
            }
            case 6: {
                return this.componentManager().generatedComponent();
            }
            case 7: {
                return this.componentManager().generatedComponent();
            }
            case 8: {
                return this.componentManager().generatedComponent();
            }
            default: {
                return this.componentManager().generatedComponent();
            }
        }
    }

    /**
     * Takes the factory the superclass would supply and passes it, with this activity, to
     * ViewModelFactories.wrapActivityFactory. The branches do not differ, so ViewModels obtained
     * through the default factory go through the wrapped one for every variant.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant){
            case 0: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 1: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 2: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 3: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 4: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 5: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 6: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 7: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            case 8: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
            default: {
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return ViewModelFactories.wrapActivityFactory(this, factory);
            }
        }
    }

    /**
     * Registers one ContextAvailableListener tagged with variant plus one; for example, variant 6
     * registers tag 7. Each numbered case returns after registering, so exactly one listener is
     * added per call.
     */
    public final void registerContextListener() {
        switch (this.variant){
            case 0: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                return;
            }
            case 1: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 2));
                return;
            }
            case 2: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 3));
                return;
            }
            case 3: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 4));
                return;
            }
            case 4: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 5));
                return;
            }
            case 5: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 6));
                return;
            }
            case 6: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 7));
                return;
            }
            case 7: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 8));
                return;
            }
            case 8: {
                this.addOnContextAvailableListener(new ContextAvailableListener(this, 9));
                return;
            }
            // Variants outside 0 to 8 leave the switch here and reach the line below, which
            // registers tag 10. For example, both 9 and -1 get tag 10.
            default: 
        }
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 10));
    }

    /**
     * Returns the one manager for this instance, creating it on first use. Variant 0 does the
     * double-checked creation inline, 1 to 8 call their named helpers and any other value ends at
     * splashComponentManager. Every path reads and writes the same field with the same guard, so
     * the variant only chooses which code runs, not which manager is returned.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.variant){
            case 0: {
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            }
            case 1: {
                return this.applyComponentManager();
            }
            case 2: {
                return this.batteryAlarmComponentManager();
            }
            case 3: {
                return this.batteryInformationComponentManager();
            }
            case 4: {
                return this.batteryToolComponentManager();
            }
            case 5: {
                return this.introComponentManager();
            }
            case 6: {
                return this.languageComponentManager();
            }
            case 7: {
                return this.permissionComponentManager();
            }
            case 8: {
                return this.soundComponentManager();
            }
        }
        // Reached by any variant without a case above, since the switch has no default and each of
        // its cases returns.
        return this.splashComponentManager();
    }
}
