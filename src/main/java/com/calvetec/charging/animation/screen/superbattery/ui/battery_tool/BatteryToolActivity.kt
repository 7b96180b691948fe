/*
 * Runs the battery tool screen. It inflates the layout into a binding after checking that every
 * required view exists. It then fills the vibration switch, the alarm switch, the percent label
 * and the slider from PreferenceHelper, and sends clicks and slider events to separate listener
 * objects. initView first runs a one-time setup that turns the battery alarm on and starts
 * NotifyingDailyService, so the alarm switch read right after it reflects that choice. A native ad
 * is loaded into frNative during setup, and again on resume when the inherited reloadAdOnResume
 * flag is set. The permission and activity result callbacks both end by making
 * selectStepActivateDialog's root visible, so that dialog must be assigned before either callback
 * runs.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_tool

import ads.AdSlots
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import app.animation.ui.OverlayPermissionDialog
import callbacks.ResultCallback
import databinding.BatteryToolBinding
import app.listener.BatteryToolClickListener
import app.listener.PermissionDialogClickListener
import app.listener.SliderPercentListener
import app.listener.SliderTouchListener
import preference.PreferenceHelper
import app.ui.common.HiltInjectedActivity
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.NotifyingDailyService
import com.google.android.material.slider.Slider
import javax.inject.Inject

class BatteryToolActivity : HiltInjectedActivity<BatteryToolBinding>(4) {
    /**
     * Field injection must be finished before initView runs, because initView reads and writes
     * this helper as its very first step.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    var vibrationSwitchOn = false
    var alarmSwitchOn = false
    /**
     * Read in onActivityResult and onRequestPermissionsResult. Reading it before it is assigned
     * throws UninitializedPropertyAccessException, so it must be set before any result can arrive.
     */
    lateinit var selectStepActivateDialog: OverlayPermissionDialog
    /**
     * Compared with requestCode in onRequestPermissionsResult. Results that carry any other code
     * only reach super.
     */
    private val REQUEST_CODE_PERMISSION = 5
    /**
     * Registered in a property initializer, which runs while the activity is being constructed.
     * This meets the AndroidX rule that launchers be registered before the activity reaches
     * STARTED.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 6))

    /**
     * Called at the end of initView and from onResume. The flag comes from the "data" preferences
     * and defaults to true when the key is absent.
     */
    fun loadNativeAd() {
        (binding as BatteryToolBinding).frNative.let {
            // Shows the native ad in the container when enabled in the "data" preferences
            AdSlots.loadNativeAd(
                this,
                it,
                getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_batterytool", true)
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): BatteryToolBinding {
        // The view is inflated with no parent and attachToRoot set to false, so the returned root
        // is not attached to anything yet and the base class decides where it goes.
        val view = inflater.inflate(R.layout.activity_battery_tool, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.frNative
        val frNative = ViewBindings.findChildViewById(view, R.id.frNative) as FrameLayout?
        if (frNative != null) {
            id = R.id.iv_alarm
            if ((ViewBindings.findChildViewById(view, R.id.iv_alarm) as ImageView?) != null) {
                id = R.id.iv_arror
                if ((ViewBindings.findChildViewById(view, R.id.iv_arror) as ImageView?) != null) {
                    id = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
                    if (ivBack != null) {
                        id = R.id.iv_sound
                        if ((ViewBindings.findChildViewById(view, R.id.iv_sound) as ImageView?) != null) {
                            id = R.id.iv_switch_alarm
                            val ivSwitchAlarm = ViewBindings.findChildViewById(view, R.id.iv_switch_alarm) as ImageView?
                            if (ivSwitchAlarm != null) {
                                id = R.id.iv_switch_vibration
                                val ivSwitchVibration =
                                    ViewBindings.findChildViewById(view, R.id.iv_switch_vibration) as ImageView?
                                if (ivSwitchVibration != null) {
                                    id = R.id.iv_vibration
                                    if ((ViewBindings.findChildViewById(view, R.id.iv_vibration) as ImageView?) != null) {
                                        id = R.id.lin_toolbar
                                        if ((ViewBindings.findChildViewById(view, R.id.lin_toolbar) as RelativeLayout?) != null) {
                                            // The layout's root must be a RelativeLayout; any
                                            // other root type fails this cast with a
                                            // ClassCastException rather than reaching the
                                            // missing-view message.
                                            val root = view as RelativeLayout
                                            id = R.id.re_battery_analysis
                                            if ((ViewBindings.findChildViewById(view, R.id.re_battery_analysis) as RelativeLayout?) != null) {
                                                id = R.id.re_frNative
                                                if ((ViewBindings.findChildViewById(view, R.id.re_frNative) as RelativeLayout?) != null) {
                                                    id = R.id.re_sound
                                                    val reSound =
                                                        ViewBindings.findChildViewById(view, R.id.re_sound) as RelativeLayout?
                                                    if (reSound != null) {
                                                        id = R.id.seekBar_volume
                                                        val seekBarVolume =
                                                            ViewBindings.findChildViewById(view, R.id.seekBar_volume) as Slider?
                                                        if (seekBarVolume != null) {
                                                            id = R.id.tv_alarm_at
                                                            val tvAlarmAt =
                                                                ViewBindings.findChildViewById(view, R.id.tv_alarm_at) as TextView?
                                                            if (tvAlarmAt != null) {
                                                                // Only eight views go into the binding. The other
                                                                // lookups just confirm that those views exist in the
                                                                // layout.
                                                                return BatteryToolBinding(
                                                                    root,
                                                                    frNative,
                                                                    ivBack,
                                                                    ivSwitchAlarm,
                                                                    ivSwitchVibration,
                                                                    reSound,
                                                                    seekBarVolume,
                                                                    tvAlarmAt
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, and this message is only
        // reached when some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // First-run branch: the marker key guards it, so later launches skip both preference
        // writes and the service start.
        if (!preferenceHelper.getBoolean("switch_battery_alarm_first")) {
            preferenceHelper.putBoolean("switch_battery_alarm", true)
            // The marker is written after the alarm flag, so the alarm switch below reads true on
            // this first visit.
            preferenceHelper.putBoolean("switch_battery_alarm_first", true)
            startService(Intent(this, NotifyingDailyService::class.java))
        }
        (binding as BatteryToolBinding).apply {
            // Each switch icon mirrors its stored boolean; the same two drawables serve both
            // switches.
            if (preferenceHelper.getBoolean("switch_vibration")) {
                ivSwitchVibration.setImageResource(R.drawable.ic_switch_on)
            } else {
                ivSwitchVibration.setImageResource(R.drawable.ic_switch_off)
            }
            if (preferenceHelper.getBoolean("switch_battery_alarm")) {
                ivSwitchAlarm.setImageResource(R.drawable.ic_switch_on)
            } else {
                ivSwitchAlarm.setImageResource(R.drawable.ic_switch_off)
            }
            // The label and the slider both come from the same stored percent. For example, 20
            // becomes the text "20%" and the slider value 20.0f.
            val batteryPercent = preferenceHelper.getBatteryPercent().toString() + "%"
            tvAlarmAt.setText(batteryPercent)
            // Material's Slider rejects a value outside its from/to range or off its step size, so
            // the stored percent has to fit the slider's configuration.
            seekBarVolume.setValue(preferenceHelper.getBatteryPercent().toFloat())

            // One listener class serves all four views; each instance gets the activity plus a
            // distinct index to tell the views apart.
            ivBack.setOnClickListener(BatteryToolClickListener(this@BatteryToolActivity, 0))
            reSound.setOnClickListener(BatteryToolClickListener(this@BatteryToolActivity, 1))
            ivSwitchVibration.setOnClickListener(BatteryToolClickListener(this@BatteryToolActivity, 2))
            ivSwitchAlarm.setOnClickListener(BatteryToolClickListener(this@BatteryToolActivity, 3))

            // The slider gets two listeners: one for touch start and stop, and one for each value
            // change.
            seekBarVolume.addOnSliderTouchListener(SliderTouchListener(this@BatteryToolActivity))

            seekBarVolume.addOnChangeListener(SliderPercentListener(this@BatteryToolActivity))
        }

        // The ad is loaded after the binding is fully set up, since loadNativeAd reads frNative
        // from it.
        loadNativeAd()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every activity result, whatever the request or result code, and makes the
        // permission dialog's content visible again.
        selectStepActivateDialog.binding.root.visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Android delivers empty result arrays when the request is cancelled; that case skips
            // both branches but still reaches the visibility line below.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectStepActivateDialog.dismiss()
                } else {
                    // The dialog cannot be cancelled, so the user can only leave it through its
                    // single positive button, whose listener gets the activity and the dialog.
                    AlertDialog.Builder(this).create().apply {
                        setCancelable(false)
                        setMessage(getString(R.string.string_you_need_to_enable_permission_to_use_this_features))
                        setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            getString(R.string.go_to_setting),
                            PermissionDialogClickListener(this@BatteryToolActivity, this, 0)
                        )
                        show()
                    }
                }
            }
            // Runs for empty, granted and denied results alike, as long as the request code
            // matched.
            selectStepActivateDialog.binding.root.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so one request to reload gives exactly one reload on
        // the next resume.
        if (reloadAdOnResume) {
            reloadAdOnResume = false
            loadNativeAd()
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
