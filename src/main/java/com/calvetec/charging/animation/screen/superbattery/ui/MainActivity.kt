/*
 * Hosts the home screen: initView listens for battery changes, runs the consent flow and only then
 * fills frNative with the home native ad, and links four menu rows to openMenu. Every dialog
 * raised here (exit, rating, permission) hides frNative while it is open and shows it again from
 * its dismiss listener. A back press picks the rating dialog or the exit dialog from the "counts"
 * value in the "data" preferences. The receiver registered in initView is unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.calvetec.charging.animation.screen.superbattery.ui

import ads.AdSlots
import ads.NativeAdCache
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager


import app.ui.common.HiltInjectedActivity
import app.ui.common.MenuNavigationListener

import com.calvetec.charging.animation.screen.superbattery.R
import com.google.android.play.core.review.ReviewManager
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

import ads.NativeAdCallback
import databinding.DialogExitBinding
import databinding.MainBinding
import app.animation.ui.RatingDialog
import util.ActivityUtils
import preference.PreferenceHelper
import app.receivers.ReceiverDispatcher
import utils.gone
import utils.setOnClick

class MainActivity : HiltInjectedActivity<MainBinding>(0) {

    lateinit var preferenceHelper: PreferenceHelper
    lateinit var reviewManager: ReviewManager
    lateinit var consentHelper: ConsentHelper

    /**
     * Held as a field so that the instance registered in initView is the same one onDestroy
     * unregisters.
     */
    val batteryReceiver = ReceiverDispatcher(this, 4)

    override fun inflateBinding(layoutInflater: LayoutInflater): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration and then each change.
        val batterychanged = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryReceiver, batterychanged)
        val consentManager = ConsentHelper.getInstance(this)
        // Clear the stored consent when neither check passes
        if (!consentManager.isConsentObtained() && !consentManager.isConsentNotRequired()) {
            consentManager.consentInformation?.reset()
        }
        // The home native ad is requested only from this callback, after the consent flow
        // finishes.
        consentManager.gatherConsent(this) {
            AdSlots.showHomeNativeAd(this, binding.frNative)
        }
        // Each row passes a fixed index from 0 to 3, which MenuNavigationListener receives.
        binding.linBatteryInformation.setOnClick { openMenu(0) }
        binding.linDeviceInformation.setOnClick { openMenu(1) }
        binding.linChargingAnimation.setOnClick { openMenu(2) }
        binding.linSettings.setOnClick { openMenu(3) }
    }

    /** Opens a menu entry after the home interstitial (skipped when none may show or loads). */
    private fun openMenu(index: Int) {
        val next = MenuNavigationListener(this, index)
        // All three checks must pass. When "is_load_inter_home" is unset it reads as true.
        if (ConsentHelper.getInstance(this).canRequestAds() && l_2.i().n() &&
            getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_inter_home", true)
        ) {
            // next is passed in as the callback, so navigation continues through it instead of
            // here.
            l_2.i().o(this, getString(R.string.inter_home), next)
        } else {
            next.onNextAction()
        }
    }

    override fun onBackPressed() {
        // A missing "counts" key reads as 1, which never selects the rating dialog.
        val countOpenApp = getSharedPreferences("data", Context.MODE_PRIVATE)
            .getInt("counts", 1)
        Log.d("tnnn", "countOpenApp: $countOpenApp")
        // The rating dialog shows at count 2 only while the app is unrated, and at counts 4 and 6
        // in every case. For example, counts 4 gives the rating dialog with isExit true, while
        // counts 3 gives the exit dialog.
        if ((!ActivityUtils.isRated(this) && countOpenApp == 2) || countOpenApp == 4 || countOpenApp == 6) {
            showChargingDialog(true)
        } else {
            var exitDialog = Dialog(this)
            val bindingMenu = DialogExitBinding.inflate(LayoutInflater.from(this@MainActivity))
            exitDialog.setContentView(bindingMenu.root)
            // A transparent background with MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height
            // lets the layout's own shape span the screen width.
            exitDialog.window?.setBackgroundDrawable(ColorDrawable(0))
            exitDialog.window?.setLayout(-1, -2)
            // Back presses and outside taps are ignored, so only Quit or Cancel closes the dialog.
            exitDialog.setCancelable(false)
            bindingMenu.linQuit.setOnClick {
                exitDialog.dismiss()
                finish()
            }
            bindingMenu.linCancel.setOnClick {
                exitDialog.dismiss()
            }
            // The ad slot loads only when l_2.i().n() is true, and the "is_load_native_exit" flag
            // (default true) is handed to loadNativeAd. Otherwise the container is emptied.
            if (l_2.i().n()) {
                AdSlots.loadNativeAd(
                    this,
                    bindingMenu.frAds,
                    getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_exit", true)
                )
            } else {
                bindingMenu.frAds.removeAllViews()
            }
            // The dismiss listener runs for both Quit and Cancel, so the home ad comes back either
            // way.
            binding.frNative.gone()
            exitDialog.setOnDismissListener {
                binding.frNative.visibility = View.VISIBLE
            }
            exitDialog.show()
        }
    }


    fun showChargingDialog(isExit: Boolean) {
        val ratingChargingDialog = RatingDialog(this)
        // Any nonzero status finishes the activity, but only when isExit is true. Status 0 leaves
        // the activity open.
        ratingChargingDialog.onResult = { status ->
            if (status != 0) {
                if (isExit) {
                    finish()
                }
            }
        }
        ratingChargingDialog.setOnDismissListener {
            binding.frNative.visibility = View.VISIBLE
        }
        // If show throws BadTokenException, the exception is only printed.
        try {
            binding.frNative.gone()
            ratingChargingDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }

    }


    /**
     * The intent is started from the only button. Because the dialog cannot be cancelled, that
     * button is the sole way to close it.
     */
    fun showPermissionDialog(intent: Intent) {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setCancelable(false)
        alertDialog.setMessage(getString(R.string.string_you_need_to_enable_permission_to_use_this_features))
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.go_to_setting)
        ) { dialog, which ->
            startActivity(intent)
            alertDialog.dismiss()
        }
        alertDialog.setOnDismissListener {
            binding.frNative.visibility = View.VISIBLE
        }

        binding.frNative.gone()
        alertDialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        // isFirstResume is cleared on the first pass, so this branch shows the home ad only once.
        if (isFirstResume) {
            isFirstResume = false
            AdSlots.showHomeNativeAd(this, binding.frNative)
        }
        // A new native ad is requested only when NativeAdCache.home is empty, the network is
        // connected and consent allows ads. The request uses the native_all unit id.
        if (NativeAdCache.home == null && AdSlots.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
            val adManager = l_2.i()
            val nativeId = getString(R.string.native_all)
            adManager.q(this, NativeAdCallback(0), nativeId)
        }
    }


    companion object {
        const val ZERO_CODE = 0
    }
}
