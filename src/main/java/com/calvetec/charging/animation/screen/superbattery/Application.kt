/*
 * Sets up dependency injection, Firebase Remote Config and an ads listener when the process
 * starts. onCreate first requests the Hilt component through injectIfNeeded and then runs the
 * parent's onCreate. It then builds Remote Config settings from the RemoteConfigDefaults minimum
 * fetch interval and hands them to RemoteConfigFetchTask on the Remote Config executor. Finally it
 * starts a plain fetch and a fetchAndActivate, and registers an AdsListener.
 */
package com.calvetec.charging.animation.screen.superbattery

import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import app.receivers.AppComponentSupplier

import dagger.hilt.internal.GeneratedComponentManager

import com.google.android.gms.tasks.Tasks
import com.nlbn.ads.util.j_2
import com.nlbn.ads.util.l_2

import core.AdsListener
import core.ApplicationInjector
import config.RemoteConfigDefaults

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import remoteconfig.RemoteConfigFetchTask

class Application : j_2(), GeneratedComponentManager {
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this, 11))
    var hasInjected: Boolean = false
    /**
     * The flag is set before the component is requested, so later calls return at once; the cast
     * result is discarded, so the only effect is the generatedComponent call.
     */
    fun injectIfNeeded() {
        if (!hasInjected) {
            hasInjected = true
            generatedComponent() as ApplicationInjector
        }
    }
    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        // Runs before super.onCreate, so the component is requested before the parent's setup.
        injectIfNeeded()
        super.onCreate()
        val timeDelay = RemoteConfigDefaults.Minimum_Fetch
        Log.e("TAG", "initRemoteConfig: $timeDelay" )
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(timeDelay.toLong())
        val configSettings = settingsBuilder.build()
        // The returned Task is not kept, and the fetch calls below are issued right after it
        // without waiting for it.
        Tasks.call(
            mFirebaseRemoteConfig.executor,
            RemoteConfigFetchTask(5, mFirebaseRemoteConfig, configSettings)
        )
        mFirebaseRemoteConfig.fetch()
        mFirebaseRemoteConfig.fetchAndActivate()
        l_2.h().k(AdsListener())
    }
}
