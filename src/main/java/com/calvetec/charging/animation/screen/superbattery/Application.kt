package com.calvetec.charging.animation.screen.superbattery

import android.util.Log

import androidx.emoji2.text.x_2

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
     * Injection runs at most once, because the flag is set before the component is requested, so a
     * re-entrant call skips it.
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
        // Injects before super.onCreate(), so dependencies are in place before the base class's
        // startup code runs.
        injectIfNeeded()
        super.onCreate()
        val timeDelay = RemoteConfigDefaults.Minimum_Fetch
        Log.e("TAG", "initRemoteConfig: $timeDelay" )
        val mFirebaseRemoteConfig = bb.b_2.c()
        val settingsBuilder = x_2()
        // The fetch interval comes from RemoteConfigDefaults and is passed as a Long.
        settingsBuilder.a(timeDelay.toLong())
        val configSettings = x_2(settingsBuilder)
        Tasks.call(
            mFirebaseRemoteConfig.c,
            RemoteConfigFetchTask(5, mFirebaseRemoteConfig, configSettings)
        )
        mFirebaseRemoteConfig.f()
        mFirebaseRemoteConfig.a()
        l_2.h().k(AdsListener())
    }
}
