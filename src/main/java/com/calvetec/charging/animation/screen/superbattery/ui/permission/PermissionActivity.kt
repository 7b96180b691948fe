/*
 * Runs a screen with four permission switches (overlay, usage stats, notifications and storage)
 * and keeps how each switch looks in step with what the system has actually granted. initView
 * attaches a PermissionClickListener to each switch and to the continue text, each picked by an
 * index, and then either passes frNative's content to l_2.i().q or empties it. Each time the
 * screen comes back to the foreground, onResume checks every grant again, shows each switch as on
 * or off, stores the result in the companion flags and picks the continue label.
 * onRequestPermissionsResult handles only the notification and storage requests, and offers a
 * settings dialog when one of them is denied.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.permission

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callbacks.ResultCallback
import databinding.PermissionBinding
import com.calvetec.charging.animation.screen.superbattery.R
import androidx.viewbinding.ViewBindings
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper
import contract.ResultContract
import dialog.AlertDialogBuilder
import app.ui.common.HiltInjectedActivity
import permission.listeners.DialogButtonListener
import permission.listeners.NativeAdLoader
import permission.listeners.PermissionClickListener
import preference.PreferenceHelper

class PermissionActivity : HiltInjectedActivity<PermissionBinding>(7) {
    /**
     * Only requestCodeNotification (4) and requestCodeStorage (5) are compared in
     * onRequestPermissionsResult, so a request made with either code must use that exact value.
     */
    val requestCodeOverlay = 2
    val requestCodeUsageStats = 3
    val requestCodeNotification = 4
    val requestCodeStorage = 5

    /**
     * A lateinit field, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(
        ResultContract(0),
        ResultCallback(this, 9)
    )


    override fun initView() {
        val btnContinue = binding.tvContinue

        //swOver
        val swOver = binding.swOverlay


        //swUsage
        val swUsage = binding.swBattery


        //swNo
        val swNo = binding.swNoti

        val swSto = binding.swSto

        // The listener's action depends on its index: 0 is the overlay switch, 1 is continue, 2 is
        // notifications, 3 is storage and 4 is usage stats. Changing a number changes what a tap
        // does.
        swOver.setOnClickListener(
            PermissionClickListener(
                this,
                0
            )
        )


        btnContinue.setOnClickListener(
            PermissionClickListener(
                this,
                1
            )
        )

        swNo.setOnClickListener(
            PermissionClickListener(
                this,
                2
            )
        )

        swSto.setOnClickListener(
            PermissionClickListener(
                this,
                3
            )
        )

        swUsage.setOnClickListener(
            PermissionClickListener(
                this,
                4
            )
        )


        // Content goes into frNative only when three things are true: consent allows it, the
        // "is_load_native_permission" preference is set (it counts as true if it was never
        // written), and l_2.i().n() returns true.
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val isLoadNative = getSharedPreferences("data", MODE_PRIVATE).getBoolean(
                "is_load_native_permission",
                true
            )

            if (isLoadNative && (l_2.i()
                    .n())
            ) {
                l_2.i()
                    .q(
                        this,
                        NativeAdLoader(this, 0),
                        getString(R.string.native_permission)
                    )
                // Returning early skips the clear below, so frNative keeps what l_2.i().q puts
                // into it.
                return
            }
        }
        // Reached whenever any of the three conditions above fails.
        binding.frNative.removeAllViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestCodeNotification) {
            // An empty grantResults array means the request was cancelled, so neither the switch
            // nor the flag changes.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notificationGranted = true
                    // The switch is disabled once permission is granted, so tapping it cannot
                    // start another request.
                    binding.swNoti.isEnabled = false
                    binding.swNoti.setBackgroundResource(R.drawable.ic_switch_on)
                    // The main colour needs overlay, usage stats and notifications all to be
                    // granted. Storage plays no part here, and this is the only place the colour
                    // is set.
                    if(overlayGranted && usageStatsGranted && notificationGranted){
                        binding.tvContinue.setTextColor(getColor(R.color.main))
                    }
                } else {
                    notificationGranted = false
                    binding.swNoti.isEnabled = true
                    binding.swNoti.setBackgroundResource(R.drawable.ic_switch_off)
                    // Denial turns the switch back on for tapping and shows a dialog that cannot
                    // be dismissed. Its only button is a DialogButtonListener with index 0.
                    val alertDialog = AlertDialogBuilder(this).create()
                    alertDialog.setCancelable(false)
                    alertDialog.setMessage(getString(R.string.string_you_need_to_enable_permission_to_use_this_features))
                    alertDialog.setPositiveButton(
                        getString(R.string.go_to_setting),
                        DialogButtonListener(this, alertDialog, 0)
                    )

                    alertDialog.show()
                }
            }
        }

        // Mirrors the notification branch, except that the dialog button uses index 1 and the
        // continue text's colour is left alone.
        if (requestCode == requestCodeStorage) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.swSto.isEnabled = false
                    binding.swSto.setBackgroundResource(R.drawable.ic_switch_on)
                    storageGranted = true
                } else {
                    binding.swSto.isEnabled = true
                    binding.swSto.setBackgroundResource(R.drawable.ic_switch_off)
                    storageGranted = false
                    val alertDialog = AlertDialogBuilder(this).create()
                    alertDialog.setCancelable(false)
                    alertDialog.setMessage(getString(R.string.string_you_need_to_enable_permission_to_use_this_features))
                    alertDialog.setPositiveButton(
                        "go to setting",
                        DialogButtonListener(this, alertDialog, 1)
                    )

                    alertDialog.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        com.nlbn.ads.util.l_2.h()
            .f(PermissionActivity::class.java)
        // Overlay access has no runtime request callback, so it can only be picked up here, once
        // the user returns to this screen.
        if (Settings.canDrawOverlays(this)) {
            binding.swOverlay.isEnabled = false
            binding.swOverlay.setBackgroundResource(R.drawable.ic_switch_on)
            overlayGranted = true
        } else {
            binding.swOverlay.isEnabled = true
            binding.swOverlay.setBackgroundResource(R.drawable.ic_switch_off)
            overlayGranted = false
        }

        val usageStatsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow returns a mode and does not throw. Only MODE_ALLOWED counts as granted,
        // so MODE_DEFAULT or MODE_IGNORED leaves the switch off.
        val mode = usageStatsManager.checkOpNoThrow(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName
        )
        if (mode == android.app.AppOpsManager.MODE_ALLOWED) {
            binding.swBattery.isEnabled = false
            binding.swBattery.setBackgroundResource(R.drawable.ic_switch_on)
            usageStatsGranted = true
        } else {
            binding.swBattery.isEnabled = true
            binding.swBattery.setBackgroundResource(R.drawable.ic_switch_off)
            usageStatsGranted = false
        }


        // On API 33 and above, the storage switch follows READ_MEDIA_AUDIO. Below that it follows
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.swSto.isEnabled = false
                binding.swSto.setBackgroundResource(R.drawable.ic_switch_on)
                storageGranted = true
            } else {
                binding.swSto.isEnabled = true
                binding.swSto.setBackgroundResource(R.drawable.ic_switch_off)
                storageGranted = false
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.swSto.isEnabled = false
                binding.swSto.setBackgroundResource(R.drawable.ic_switch_on)
                storageGranted = true
            } else {
                binding.swSto.isEnabled = true
                binding.swSto.setBackgroundResource(R.drawable.ic_switch_off)
                storageGranted = false
            }
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationGranted = true
            binding.swNoti.isEnabled = false
            binding.swNoti.setBackgroundResource(R.drawable.ic_switch_on)
        } else {
            notificationGranted = false
            binding.swNoti.isEnabled = true
            binding.swNoti.setBackgroundResource(R.drawable.ic_switch_off)
        }

        // Notifications do not affect the label. For example, if overlay, usage stats and storage
        // are all false, the label is tt_txt_skip or ship_for_now depending on l_2.i().n(). If
        // even one of the three is true, the label is string_continue.
        if (!overlayGranted && !usageStatsGranted && !storageGranted) {
            if (com.nlbn.ads.util.l_2.i().n()) {
                binding.tvContinue.text = getString(R.string.tt_txt_skip)

            } else {
                binding.tvContinue.text = getString(R.string.ship_for_now)
            }
        } else {
            binding.tvContinue.text = getString(R.string.string_continue)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PermissionBinding {
        // The view is inflated with no parent and is not attached, so the root's layout params are
        // not resolved against a container.
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)
        // Looks up every required child; the id of the first missing one is reported below.
        var id = R.id.ctr_noti
        run {
            if (ViewBindings.findChildViewById(view, R.id.ctr_noti) as ConstraintLayout? == null) return@run
            id = R.id.frNative
            val frNative = ViewBindings.findChildViewById(view, R.id.frNative) as FrameLayout? ?: return@run
            id = R.id.img_battery
            if (ViewBindings.findChildViewById(view, R.id.img_battery) as ImageView? == null) return@run
            id = R.id.img_noti
            if (ViewBindings.findChildViewById(view, R.id.img_noti) as ImageView? == null) return@run
            id = R.id.img_overlay
            if (ViewBindings.findChildViewById(view, R.id.img_overlay) as ImageView? == null) return@run
            id = R.id.img_sto
            if (ViewBindings.findChildViewById(view, R.id.img_sto) as ImageView? == null) return@run
            id = R.id.ll_toolbar_language_setting
            if (ViewBindings.findChildViewById(view, R.id.ll_toolbar_language_setting) as ConstraintLayout? == null) return@run
            id = R.id.re_frNative
            if (ViewBindings.findChildViewById(view, R.id.re_frNative) as RelativeLayout? == null) return@run
            id = R.id.sw_battery
            val swBattery = ViewBindings.findChildViewById(view, R.id.sw_battery) as AppCompatImageButton? ?: return@run
            id = R.id.sw_noti
            val swNoti = ViewBindings.findChildViewById(view, R.id.sw_noti) as AppCompatImageButton? ?: return@run
            id = R.id.sw_overlay
            val swOverlay = ViewBindings.findChildViewById(view, R.id.sw_overlay) as AppCompatImageButton? ?: return@run
            id = R.id.sw_sto
            val swSto = ViewBindings.findChildViewById(view, R.id.sw_sto) as AppCompatImageButton? ?: return@run
            id = R.id.tv_battery
            if (ViewBindings.findChildViewById(view, R.id.tv_battery) as TextView? == null) return@run
            id = R.id.tvContinue
            val tvContinue = ViewBindings.findChildViewById(view, R.id.tvContinue) as TextView? ?: return@run
            id = R.id.tv_language_setting
            if (ViewBindings.findChildViewById(view, R.id.tv_language_setting) as TextView? == null) return@run
            id = R.id.tv_noti
            if (ViewBindings.findChildViewById(view, R.id.tv_noti) as TextView? == null) return@run
            id = R.id.tv_overlay
            if (ViewBindings.findChildViewById(view, R.id.tv_overlay) as TextView? == null) return@run
            id = R.id.tv_sto
            if (ViewBindings.findChildViewById(view, R.id.tv_sto) as TextView? == null) return@run
            // If the root is not a ConstraintLayout, this cast throws ClassCastException rather
            // than the missing-view error.
            return PermissionBinding(
                view as ConstraintLayout,
                frNative,
                swBattery,
                swNoti,
                swOverlay,
                swSto,
                tvContinue
            )
        }
        // Reached only through return@run, meaning one lookup came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /** The intent that opens the permission screen. */
        fun newIntent(context: Context): Intent = Intent(context, PermissionActivity::class.java)

        /**
         * These flags live in the companion object, so they are shared across instances and across
         * the whole process. They start as false. In this class they are written only by onResume
         * and onRequestPermissionsResult, so they are only as current as the last of those calls.
         */
        var overlayGranted = false
        var usageStatsGranted = false
        var notificationGranted = false
        var storageGranted = false
    }

}
