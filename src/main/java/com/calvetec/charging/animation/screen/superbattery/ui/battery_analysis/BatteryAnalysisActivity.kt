/*
 * Shows the battery analysis screen with an optional native ad and forwards battery-change
 * broadcasts to a dispatcher while the activity lives. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_analysis

import ads.AdSlots
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import app.receivers.ReceiverDispatcher
import base.BaseActivity
import utils.ViewUtils
import databinding.ActivityBatteryAnalysisBinding

class BatteryAnalysisActivity : BaseActivity<ActivityBatteryAnalysisBinding>() {
    var counter = 0
    /**
     * One instance is kept so the same object registered in initView is the one unregistered in
     * onDestroy.
     */
    private val batteryReceiver = ReceiverDispatcher(this, 5)

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityBatteryAnalysisBinding {
        return ActivityBatteryAnalysisBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Whether the ad loads comes from "is_load_native_analysis" in the "data" preferences,
        // which defaults to true when unset.
        AdSlots.loadNativeAd(
            this,
            binding.frNative,
            getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(
                "is_load_native_analysis",
                true
            )
        )
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state at once
        // as well as later changes.
        registerReceiver(batteryReceiver, filter)

        ViewUtils.setOnClick(binding.ivBack) {
            finish()

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
    }
}
