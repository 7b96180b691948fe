/*
 * Splash screen that plays two JSON animations and starts a Firebase Remote Config fetch, passing
 * the result to TaskCompleteHandler. It finishes at once when the launcher opens it on top of a
 * task that is already running. Each time it resumes, it asks for in-app update info if
 * inAppUpdate has been set. On stop and on destroy, it dismisses any dialog still showing from
 * l_2.i().
 */
package com.calvetec.charging.animation.screen.superbattery.ui.splash

import ads.AdHelper
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.ui.common.HiltInjectedActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.ActivitySplashBinding
import com.google.android.gms.tasks.Tasks
import com.nlbn.ads.util.l_2
import config.RemoteConfigDefaults
import app.ui.TaskCompleteHandler
import javax.inject.Inject
import kotlin.text.startsWith
import remoteconfig.RemoteConfigFetchTask
import update.InAppUpdateListener
import update.InAppUpdateManager

class SplashActivity : HiltInjectedActivity<ActivitySplashBinding>(9) {
    lateinit var inAppUpdate: InAppUpdateManager

    @Inject
    lateinit var adHelper: AdHelper

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Close the activity when the launcher starts it on top of an already running task
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action!!.startsWith(Intent.ACTION_MAIN, false)
        ) {
            finish()
            return
        }
        binding.imagejson.setAnimation("splash_progress.json")
        binding.icLogoJs.setAnimation("logo_splash.json")

        // The minimum fetch interval, in seconds, goes into the settings that
        // RemoteConfigFetchTask receives on the config's own executor.
        val minimumFetch = RemoteConfigDefaults.Minimum_Fetch.toLong()
        Log.e("TAG", "initRemoteConfig: $minimumFetch")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetch)
        val settings = settingsBuilder.build()
        Tasks.call(remoteConfig.executor, RemoteConfigFetchTask(5, remoteConfig, settings))
        remoteConfig.fetch()
        remoteConfig.fetchAndActivate()
        // Passing the activity ties the listener to it, so Play services removes the listener when
        // the activity stops, and the handler only runs while this screen is active.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, TaskCompleteHandler(this, remoteConfig, 1))
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::inAppUpdate.isInitialized) {
            val updateManager = inAppUpdate.appUpdateManager
            // Unregistering stops update callbacks from reaching a destroyed activity, and holding
            // the manager's lock keeps other access to its registry from running at the same time.
            synchronized(updateManager) {
                updateManager.listenerRegistry.unregister(inAppUpdate)
            }
        }

        val dialogManager = l_2.i()
        val dialog = dialogManager.c
        // The dialog is read once and checked for null and isShowing first, so the call does
        // nothing when there is no dialog or it is already hidden.
        if (dialog != null && dialog.isShowing) {
            dialogManager.c.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        val dialogManager = l_2.i()
        val dialog = dialogManager.c
        if (dialog != null && dialog.isShowing) {
            dialogManager.c.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::inAppUpdate.isInitialized) {
            // Update info is requested again on every resume, and only a success listener is
            // attached, so a failed request is not handled here.
            val task = inAppUpdate.appUpdateManager.requestUpdateInfo()
            task.addOnSuccessListener(InAppUpdateListener(inAppUpdate, 1))
        }

        l_2.h().f(SplashActivity::class.java)
    }

}
