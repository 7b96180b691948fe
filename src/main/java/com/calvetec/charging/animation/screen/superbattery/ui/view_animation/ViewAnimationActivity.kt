/*
 * Shows a preview of one charging animation, with the current time, date and battery percentage
 * written into two sets of views. The item comes from the "anim" intent extra, and its type picks
 * Lottie or GIF rendering. The clock is re-posted every minute on a Handler that onDestroy clears.
 * isShowing chooses whether reView or reHide is visible, through updateToggleState. When the
 * overlay-permission result arrives and drawing over other apps is allowed, applyAnim hands the
 * same item to BatteryChargeService and closes the screen.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.view_animation

import ads.AdSlots
import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import base.BaseActivity
import com.calvetec.charging.animation.screen.superbattery.R
import com.bumptech.glide.Glide
import com.nlbn.ads.util.l_2
import app.contract.PassthroughContract
import databinding.ActivityViewAnimationBinding
import app.animation.ViewAnimationAction
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import app.animation.model.AnimationItem
import utils.gone
import utils.setOnClick
import utils.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ViewAnimationActivity : BaseActivity<ActivityViewAnimationBinding>() {
    /**
     * Stays null if the extra is missing; the clock, date and battery text are still filled in,
     * but no animation is loaded.
     */
    var animationItem: AnimationItem? = null
    private lateinit var handler: Handler
    private var batteryLevel = 0
    /**
     * Starts true, so reView is what shows first. It is public, so other code can flip it and then
     * call updateToggleState.
     */
    var isShowing = true
    var overlayPermissionDialog: OverlayPermissionDialog? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A native ad loads only when this check passes; otherwise the container is emptied. The
        // "is_load_native_view" preference counts as true when it has never been stored.
        if (l_2.i().n()) {
            AdSlots.loadNativeAd(this, binding.frNative, getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_view",true))
        } else {
            binding.frNative.removeAllViews()
        }
        // The nullable cast yields null when no "anim" extra was passed.
        animationItem = intent.getSerializableExtra("anim") as AnimationItem?
        handler = Handler()

        // This must run after handler is assigned, because updateTime posts to it and the lateinit
        // field would throw if it were unset.
        updateTime()
        updateBatteryLevel()

        if (animationItem != null) {
            // type 1: lottie, otherwise gif image
            if (animationItem!!.type == 1) {
                binding.GifImageView.gone()
                // Both Lottie views receive the same animation name.
                binding.LottieAnimationView.setAnimation(animationItem!!.animationName)
                binding.LottieAnimationView2.setAnimation(animationItem!!.animationName)
            } else {
                binding.LottieAnimationView.gone()
                // The GIF path loads the same resource id into both GIF views.
                Glide.with(this).asGif()
                    .load(animationItem!!.animationResId)
                    .into(binding.GifImageView)
                Glide.with(this).asGif()
                    .load(animationItem!!.animationResId)
                    .into(binding.GifImageView2)
            }
        }


        // Localized names are joined with no space after the comma; for example, a Tuesday, 5
        // March gives "Tuesday,March 5".
        val dayOfWeek = getDayName() + "," + getMonthName() + " " + Calendar.getInstance()
            .get(Calendar.DAY_OF_MONTH)
        binding.tvDate.text = dayOfWeek

        val dayOfWeek1 = getDayName() + "," + getMonthName() + " " + Calendar.getInstance()
            .get(Calendar.DAY_OF_MONTH)
        binding.tvDate2.text = dayOfWeek1
        updateToggleState()

        binding.ivView.setOnClick {
            ViewAnimationAction(this, 0).runAction()
        }
        binding.tvApply.setOnClick {
            ViewAnimationAction(this, 1).runAction()
        }
        binding.ivBack.setOnClick {
            ViewAnimationAction(this, 2).runAction()
        }


    }
    /**
     * Registered as a property initializer so it exists before the activity starts. The callback
     * ignores the returned value and checks canDrawOverlays again, so returning without granting
     * the permission does nothing.
     */
    val activityResultLauncher = registerForActivityResult(
        PassthroughContract()
    ) {
        if (Settings.canDrawOverlays(this)) {
            applyAnim()
        }
    }
    private fun applyAnim(){
        val newIntent = Intent(this, BatteryChargeService::class.java)
        // The service reads the item under the same "anim" key; finish then closes the preview.
        newIntent.putExtra("anim", animationItem)
        startService(newIntent)
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending updateTime callback, which ends the minute loop and stops it touching
        // binding after destruction.
        handler.removeCallbacksAndMessages(null)
    }


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityViewAnimationBinding {
        return ActivityViewAnimationBinding.inflate(layoutInflater)
    }

    fun updateToggleState() {
        if (isShowing) {
            binding.ivView.setImageResource(R.drawable.iv_show)
            binding.reView.visible()
            binding.reHide.gone()
        } else {
            binding.ivView.setImageResource(R.drawable.iv_hide)
            binding.reView.gone()
            binding.reHide.visible()
        }
    }

    fun getDayName(): String {
        val calendar = Calendar.getInstance()
        var day: String = ""
        // DAY_OF_WEEK runs from SUNDAY to SATURDAY; day would stay empty only for a value outside
        // these seven.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> day = getString(R.string.sunday)
            Calendar.MONDAY -> day = getString(R.string.monday)
            Calendar.TUESDAY -> day = getString(R.string.tuesday)
            Calendar.WEDNESDAY -> day = getString(R.string.wednesday)
            Calendar.THURSDAY -> day = getString(R.string.thursday)
            Calendar.FRIDAY -> day = getString(R.string.friday)
            Calendar.SATURDAY -> day = getString(R.string.saturday)
        }
        return day
    }

    fun getMonthName(): String {
        val months = arrayOf(
            getString(R.string.january),
            getString(R.string.february),
            getString(R.string.march),
            getString(R.string.april),
            getString(R.string.may),
            getString(R.string.june),
            getString(R.string.july),
            getString(R.string.august),
            getString(R.string.september),
            getString(R.string.october),
            getString(R.string.november),
            getString(R.string.december)
        )
        // Calendar.MONTH is zero-based, so it indexes the array directly; for example, March is 2,
        // which gives months[2].
        return months[Calendar.getInstance()[Calendar.MONTH]]
    }

    fun updateTime() {
        // Cập nhật thời gian ban đầu
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = formatter.format(Date())
        binding.tvTime.text = currentTime
        binding.tvTime2.text = currentTime

        // Lặp lại mỗi phút
        handler.postDelayed({
            updateTime()
        }, 60000) // Cập nhật mỗi phút
    }

    fun updateBatteryLevel() {
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        // This is the charge percentage from 0 to 100. It is read once in initView and not
        // refreshed afterwards; the text gets a leading space, for example " 85%".
        batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        binding.tvCharging.text = " $batteryLevel%"
        binding.tvCharging2.text = " $batteryLevel%"
    }
}
