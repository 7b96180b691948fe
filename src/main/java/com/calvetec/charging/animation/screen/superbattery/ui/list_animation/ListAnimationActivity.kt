/*
 * Lists the animations of one category and holds the switches for the charging animation and
 * vibration. initView needs an AnimCategory in the intent extras, parses its listJson with Gson
 * into AnimationItem entries for ListAnimationAdapter, then paints both switches from the stored
 * settings. resultLauncher handles the permission result: on a grant it flips the charging flag,
 * saves it, and starts or stops the service depending on whether BatteryChargeService is already
 * running. The native ad loads at init and again on resume only while reloadAdOnResume is set.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.list_animation

import ads.AdSlots
import android.content.ContentValues
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.adapter.SelectionCallback
import com.calvetec.charging.animation.screen.superbattery.R
import app.animation.model.AnimationItem
import com.calvetec.charging.animation.screen.superbattery.model.AnimationType
import app.animation.model.AnimCategory
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.util.BatteryOptimizationUtil
import com.calvetec.charging.animation.screen.superbattery.util.ServiceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contract.ResultContract
import databinding.ActivityListAnimationBinding
import app.animation.ui.OverlayPermissionDialog
import kotlinx.coroutines.launch
import listanimation.ListAnimationAdapter
import listanimation.ListAnimationClickListener
import util.ActivityUtils

class ListAnimationActivity : BaseActivity<ActivityListAnimationBinding>() {
    private var category: AnimCategory? = null
    private var animations: List<AnimationItem?> = mutableListOf()
    var isChargingAnimationOn: Boolean = false
    var isVibrationOn: Boolean = false
    private lateinit var adapter: ListAnimationAdapter
    private var animationHelper: OverlayPermissionDialog? = null

    /**
     * Both switches are re-enabled whatever the result, and nothing else changes when permission
     * is denied.
     */
    val resultLauncher =
        registerForActivityResult(ResultContract(0)) { isGranted ->
            binding.ivSwitchChargingAnimation.isEnabled = true
            binding.ivSwitchVibration.isEnabled = true
            if (isGranted) {
                // Whether the service is running, not the old flag, picks the branch; either way
                // the flag is flipped and saved, then the foreground service is ensured inside
                // lifecycleScope or the floating service is stopped.
                if (!ServiceUtils.isServiceRunning(
                        this,
                        BatteryChargeService::class.java
                    )
                ) {
                    isChargingAnimationOn = !isChargingAnimationOn
                    ActivityUtils.setChargingAnimationEnabled(this, isChargingAnimationOn)
                    lifecycleScope.launch {

                        ServiceUtils.ensureForegroundService(this@ListAnimationActivity, AnimationType.CHARGING)
                    }
                } else {
                    Log.d(ContentValues.TAG, "onCheckCharging: false")
                    isChargingAnimationOn = !isChargingAnimationOn
                    ActivityUtils.setChargingAnimationEnabled(this, isChargingAnimationOn)
                    ServiceUtils.stopFloatingAnimationService(this)
                }
                // The icon is redrawn from the flipped flag so it matches the value just saved.
                binding.ivSwitchChargingAnimation.setImageResource(
                    if (isChargingAnimationOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
                )
                // After turning on, a battery optimization exemption is requested only if not
                // already held, then the animation flow starts after a 1000 ms delay.
                if (isChargingAnimationOn) {
                    if (!BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this@ListAnimationActivity)){
                        BatteryOptimizationUtil.requestDisableBatteryOptimizations(this@ListAnimationActivity)
                    }
                    animationHelper?.startAnimationFlow(
                        category = AnimationType.CHARGING,
                        delayMillis = 1000L
                    )
                }
            }
        }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityListAnimationBinding {
        return ActivityListAnimationBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        if (reloadAdOnResume) {
            // Clearing the flag before loading makes each reload request produce one load.
            reloadAdOnResume = false
            loadNativeAd()
        }
    }

    override fun initView() {
        loadNativeAd()
        val args = intent.extras
        // The cast is non-null, so a missing or wrongly typed category extra throws here instead
        // of leaving category null.
        category = args?.get("category") as AnimCategory
        // TypeToken keeps the generic list type so Gson builds AnimationItem objects rather than
        // untyped maps.
        val listType = object : TypeToken<MutableList<AnimationItem?>?>() {}.type
        val json = category?.listJson
        // An empty or missing JSON value yields an empty list
        val animations: MutableList<AnimationItem?> = if (json.isNullOrEmpty()) {
            ArrayList()
        } else {
            Gson().fromJson(json, listType)
        }

        // The local list shadows the field; this assignment is what makes it reach the adapter.
        this.animations = animations


        binding.tvTitle.text = category?.name
        // The adapter gets the same list reference as the field.
        adapter = ListAnimationAdapter(this).apply {
            items = this@ListAnimationActivity.animations
            notifyDataSetChanged()
        }
        adapter.onItemClick = SelectionCallback(this, 1)

        binding.rcvListAnim.adapter = adapter
        // Switch icons reflect the persisted settings at start, not whether the service is
        // running.
        isChargingAnimationOn = ActivityUtils.isChargingAnimationEnabled(this)
        isVibrationOn = ActivityUtils.isVibrationEnabled(this)

        if (isChargingAnimationOn) {
            binding.ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding.ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_off)
        }
        if (isVibrationOn) {
            binding.ivSwitchVibration.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding.ivSwitchVibration.setImageResource(R.drawable.ic_switch_off)
        }
        // All three controls share one listener type, told apart by the integer passed.
        binding.ivBack.setOnClickListener(ListAnimationClickListener(this, 0))
        binding.ivSwitchChargingAnimation.setOnClickListener(ListAnimationClickListener(this, 1))
        binding.ivSwitchVibration.setOnClickListener(ListAnimationClickListener(this, 2))
    }
    private fun loadNativeAd() {
        AdSlots.loadNativeAd(
            this,
            binding.frNative,
            getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_detail_cate", true)
        )
    }
}
