/*
 * Shows a battery information screen with a circular slider, a progress ring, time labels, links
 * to three other battery screens and a native ad slot. `inflateBinding` checks every required
 * child view and builds the binding. `initView` then registers `infoReceiver` for battery-changed
 * broadcasts, draws the slider and wires the clicks. Moving the slider saves a percent through
 * `preferenceHelper`, and `updateBatteryInfo` turns that saved percent into the slider's angle and
 * value. `onResume` runs the same redraw. The receiver registered in `initView` is unregistered in
 * `onDestroy`, and the back press may go through an ad check before the screen finishes.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_information

import ads.AdSlots
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.receivers.ReceiverDispatcher
import app.ui.common.HiltInjectedActivity
import callback.InterstitialCallback

import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.battery_analysis.BatteryAnalysisActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.calvetec.charging.animation.screen.superbattery.util.view.CircularSlider
import androidx.viewbinding.ViewBindings
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

import databinding.BatteryBinding
import handlers.SliderListenerImpl
import app.animation.ui.OverlayPermissionDialog
import utils.setOnClick
import preference.PreferenceHelper

import java.text.DecimalFormat

import javax.inject.Inject

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt

class BatteryInformationActivity :
    HiltInjectedActivity<BatteryBinding>(3) {

    /**
     * Highest level `batteryReceiver` has seen. It only moves up, so it stays at or above the
     * latest level.
     */
    var lastLevel = defaultValue
    /**
     * Design capacity truncated to an Int. It is 0 when the reflective lookup fails, which makes
     * every `formatDuration` result "00h00m".
     */
    var batteryCapacity = defaultValue
    /**
     * These three are written only by `batteryReceiver`. `statusText` is set only on a full
     * status, and any other status leaves its value unchanged.
     */
    var statusText: String? = ""
    var timeText: String? = ""
    var levelText: String? = ""

    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * `onResume` reloads the native ad only when this is non-null and not showing.
     */
    private var dialog: OverlayPermissionDialog? = null
    /** Shows level, charging state and time estimates from the battery broadcast. */
    private val infoReceiver = ReceiverDispatcher(this, 6)

    override fun inflateBinding(layoutInflater: LayoutInflater): BatteryBinding {
        val view = layoutInflater.inflate(R.layout.activity_battery_information, null, false)
        // Required children are looked up in layout order; the first missing one is reported
        var missingId = R.id.circularSlider
        // The labelled `run` lets each failed lookup jump straight to the throw below. `missingId`
        // always holds the id that was being looked up at that moment.
        run bind@{
            val circularSlider = ViewBindings.findChildViewById(view, R.id.circularSlider) as CircularSlider? ?: return@bind
            missingId = R.id.ctr_1
            // Some children are only checked for presence and are not passed into the binding.
            ViewBindings.findChildViewById(view, R.id.ctr_1) as ConstraintLayout? ?: return@bind
            missingId = R.id.ctr_2
            ViewBindings.findChildViewById(view, R.id.ctr_2) as ConstraintLayout? ?: return@bind
            missingId = R.id.ctr_3
            ViewBindings.findChildViewById(view, R.id.ctr_3) as ConstraintLayout? ?: return@bind
            missingId = R.id.donut_progress
            val donutProgress = ViewBindings.findChildViewById(view, R.id.donut_progress) as CircularProgressBar? ?: return@bind
            missingId = R.id.frNative
            val frNative = ViewBindings.findChildViewById(view, R.id.frNative) as FrameLayout? ?: return@bind
            missingId = R.id.imageView3
            ViewBindings.findChildViewById(view, R.id.imageView3) as ImageView? ?: return@bind
            missingId = R.id.iv_1
            ViewBindings.findChildViewById(view, R.id.iv_1) as ImageView? ?: return@bind
            missingId = R.id.iv_2
            ViewBindings.findChildViewById(view, R.id.iv_2) as ImageView? ?: return@bind
            missingId = R.id.iv_3
            ViewBindings.findChildViewById(view, R.id.iv_3) as ImageView? ?: return@bind
            missingId = R.id.iv_4
            ViewBindings.findChildViewById(view, R.id.iv_4) as ImageView? ?: return@bind
            missingId = R.id.iv_5
            ViewBindings.findChildViewById(view, R.id.iv_5) as ImageView? ?: return@bind
            missingId = R.id.iv_6
            ViewBindings.findChildViewById(view, R.id.iv_6) as ImageView? ?: return@bind
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView? ?: return@bind
            missingId = R.id.iv_charging
            val ivCharging = ViewBindings.findChildViewById(view, R.id.iv_charging) as ImageView? ?: return@bind
            missingId = R.id.lin_toolbar
            ViewBindings.findChildViewById(view, R.id.lin_toolbar) as RelativeLayout? ?: return@bind
            // This cast throws `ClassCastException`, not the `NullPointerException` below, if the
            // layout root is not a `RelativeLayout`.
            val root = view as RelativeLayout
            missingId = R.id.re_battery_analysis
            val reBatteryAnalysis = ViewBindings.findChildViewById(view, R.id.re_battery_analysis) as RelativeLayout? ?: return@bind
            missingId = R.id.re_battery_tool
            val reBatteryTool = ViewBindings.findChildViewById(view, R.id.re_battery_tool) as RelativeLayout? ?: return@bind
            missingId = R.id.re_battery_usage
            val reBatteryUsage = ViewBindings.findChildViewById(view, R.id.re_battery_usage) as RelativeLayout? ?: return@bind
            missingId = R.id.re_frNative
            ViewBindings.findChildViewById(view, R.id.re_frNative) as RelativeLayout? ?: return@bind
            missingId = R.id.tv_batery_percent
            val tvBateryPercent = ViewBindings.findChildViewById(view, R.id.tv_batery_percent) as TextView? ?: return@bind
            missingId = R.id.tvKey
            ViewBindings.findChildViewById(view, R.id.tvKey) as TextView? ?: return@bind
            missingId = R.id.tv_time_screen_off
            val tvTimeScreenOff = ViewBindings.findChildViewById(view, R.id.tv_time_screen_off) as TextView? ?: return@bind
            missingId = R.id.tv_time_screen_on
            val tvTimeScreenOn = ViewBindings.findChildViewById(view, R.id.tv_time_screen_on) as TextView? ?: return@bind
            missingId = R.id.tv_time_use
            val tvTimeUse = ViewBindings.findChildViewById(view, R.id.tv_time_use) as TextView? ?: return@bind
            return BatteryBinding(
                root, circularSlider, donutProgress, frNative, ivBack, ivCharging,
                reBatteryAnalysis, reBatteryTool, reBatteryUsage, tvBateryPercent,
                tvTimeScreenOff, tvTimeScreenOn, tvTimeUse
            )
        }
        // Reached only when some lookup returned null. The message names that view's resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun initView()
    {
        loadNativeAd()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // `ACTION_BATTERY_CHANGED` is a sticky broadcast. This registration must be matched by the
        // unregister in `onDestroy`.
        registerReceiver(infoReceiver, intentFilter)
        // Draws the slider once before any slider movement or resume.
        updateBatteryInfo()
        binding.reBatteryAnalysis.setOnClick {
            startActivity(Intent(this,BatteryAnalysisActivity::class.java))
        }

        binding.reBatteryTool.setOnClick {
            startActivity(Intent(this,BatteryToolActivity::class.java))
        }

        binding.reBatteryUsage.setOnClick {
            startActivity(Intent(this,PowerUsageHistory::class.java))
        }

        // Slider moves save a new percent and redraw through `updateBatteryInfo`.
        binding.circularSlider.setOnSliderMovedListener(sliderListener)


        binding.ivBack.setOnClick {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Three gates apply: ad consent, the "is_load_inter_back" flag (default true) and the
        // `l_2` check. Failing any of them finishes the screen at once.
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val sharedPreferenceAd = getSharedPreferences("data", MODE_PRIVATE)
            if (sharedPreferenceAd.getBoolean("is_load_inter_back", true)) {
                if (l_2.i().n()) {
                    // This branch hands off to `l_2` with an `InterstitialCallback` and does not
                    // call `finish` itself.
                    l_2.i().o(this,getString(R.string.inter_back), InterstitialCallback(this))
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver that `initView` registered.
        unregisterReceiver(infoReceiver)
    }

    private fun updateBatteryInfo() {
        // Any reflection failure is caught and becomes a capacity of 0.
        batteryCapacity = try {
            getBatteryCapacity()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }.toInt()
        val manager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        // The degrees are the unsaved share of a full turn. For example, a saved 80 gives 20/100 ×
        // 360 = 72°, and the next line converts that to about 1.2566 rad.
        val degree: Double = ((100 - preferenceHelper.getBatteryPercent()) / 100.0) * 360.0
        val result = degree * (PI / 180.0)
        val decimalFormat = DecimalFormat("#.###")
        // Rounds to three decimals by formatting and parsing again, both in the default locale, so
        // 1.2566 becomes 1.257. A null parse falls back to 0.0.
        val convertedValue =
            java.text.NumberFormat.getInstance().parse(decimalFormat.format(result))?.toDouble() ?: 0.0

        // The live level comes from the sticky battery intent, separate from the saved percent
        // that sets the angle.
        binding.circularSlider.battery = getCurrentBatteryPercent()

        binding.circularSlider.setAngle(convertedValue)

        // With a saved 80 this gives 360 − 288 = 72.0, the same 72° as the angle above but kept in
        // degrees.
        val kValue = 360.0 - preferenceHelper.getBatteryPercent() * 360 / 100
        binding.circularSlider.sliderValue = kValue
    }

    // Design capacity in mAh, read through the hidden PowerProfile API
    private fun getBatteryCapacity(): Double {
        // Uses the hidden `PowerProfile` class. Any missing class, constructor or method throws
        // here, and `updateBatteryInfo` catches it.
        val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java)
            .newInstance(this)
        return Class.forName("com.android.internal.os.PowerProfile")
            .getMethod("getBatteryCapacity")
            .invoke(powerProfile) as Double
    }

    override fun onResume() {
        super.onResume()
        updateBatteryInfo()
        // The flag is one-shot: it is cleared before checking the dialog, so it reloads at most
        // once per time it is set.
        if(reloadAdOnResume){
            reloadAdOnResume = false
            if(dialog != null){
                if(dialog?.isShowing == false){
                    loadNativeAd()
                }
            }
        }
    }

    private fun getCurrentBatteryPercent(): Int {
        var batteryPercent = -1
        // A null receiver returns the current sticky intent without registering anything. It may
        // be null.
        val batteryIntent: Intent? =
            registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level != -1 && scale != -1) {
            // Uses truncating float math. For example, level 3 with scale 5 gives 60, and a
            // missing extra leaves -1.
            batteryPercent = (level.toFloat() / scale.toFloat() * 100).toInt()
        }
        return batteryPercent
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

            var isCharging = false

            // Only AC or USB power counts, and only with a charging or full status. Other plug
            // types leave `isCharging` false.
            when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_USB -> {
                    when (status) {
                        BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> isCharging = true
                    }
                }
            }


            when (status) {
                BatteryManager.BATTERY_STATUS_FULL -> {
                    statusText = "FULL"
                }
            }
            val current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Keeps the maximum level, so `lastLevel - current` below is never negative.
            if (current >= lastLevel) {
                lastLevel = current
            }
            timeText = if (isCharging) {
                // For example, capacity 4000 at level 50 gives 0.5 × 4000 / 1230 ≈ 1.63, which
                // formats as "00h01m".
                formatDuration((batteryCapacity), current, 1230.0)
            } else {
                // For example, `lastLevel` 80, level 60 and capacity 4000 give 0.2 × 4000 / 307.5
                // ≈ 2.60, which formats as "00h02m".
                formatDuration((batteryCapacity), (lastLevel - current), (1230.0 / 4))
            }
            levelText = current.toString()
        }
    }

    private val sliderListener = object : SliderListenerImpl(this) {
        override fun invoke(pos: Int) {
            // Maps the slider position in degrees to a percent. For example, 288 or −288 both
            // become 80 through `abs` and rounding. The redraw then moves the slider to match the
            // saved value.
            preferenceHelper.setBatteryPercent(abs(pos.toFloat() / 360 * 100).roundToInt())
            updateBatteryInfo()
        }
    }


    private fun loadNativeAd(){
        // When the `l_2` check fails, the slot is emptied instead of loaded.
        if (l_2.i().n()) {
            val frNative = binding.frNative
            loadNativeBatteryInfor(this,frNative)
        } else {
            binding.frNative.removeAllViews()
        }
    }

    private fun loadNativeBatteryInfor(activity: AppCompatActivity, adLayout: FrameLayout) {
        // The "is_load_native_battery" flag defaults to true when it has never been saved.
        AdSlots.loadNativeAd(
            activity,
            adLayout,
            activity.getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_battery", true)
        )
    }

    companion object {
        /**
         * Starting value for `lastLevel` and `batteryCapacity`.
         */
        const val defaultValue = 0
        fun formatDuration(batteryCapacity: Int, percent: Int, current: Double): String {
            // Hours are `duration / 60` and minutes are `duration % 60`, both truncated and
            // zero-padded. For example, a duration of 125.7 gives "02h05m". A zero capacity or
            // percent gives "00h00m".
            val duration = (percent.toDouble() / 100).toDouble() * batteryCapacity.toDouble() / current
            return String.format("%02dh%02dm", (duration / 60).toInt(), (duration % 60).toInt())
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Returned results are ignored.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
}
