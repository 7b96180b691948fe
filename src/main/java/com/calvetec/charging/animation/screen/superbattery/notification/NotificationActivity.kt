/*
 * Shows a charging screen over the lock screen with a GIF or Lottie animation, the time, the date
 * and the battery percentage. initView creates the handler and starts a clock that reposts itself
 * every minute. It chooses the animation from the "type_animal" preference and schedules finish
 * after 15, 30 or 60 s from "animation_time". It vibrates if enabled and sets tap or swipe closing
 * from "close_method". The power-disconnect receiver is registered in onResume and removed in
 * onStop, and onDestroy clears the clock's callbacks. inflateBinding checks every required view
 * before building the binding.
 */
package com.calvetec.charging.animation.screen.superbattery.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import base.BaseActivity

import com.airbnb.lottie.LottieAnimationView
import com.calvetec.charging.animation.screen.superbattery.R

import databinding.ActivityNotificationBinding

import utils.gone

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import listeners.PowerDisconnectReceiver
import listeners.SwipeGestureListener
import listeners.TouchListener

import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.c_2

import util.ActivityUtils

class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {
    /**
     * Last capacity percentage read by updateBatteryLevel.
     */
    var batteryLevel = 0
    /**
     * Assigned in initView; onDestroy reads it, so it throws UninitializedPropertyAccessException
     * if initView never ran.
     */
    lateinit var handler: Handler
    /**
     * Assigned only in the GIF branch of initView.
     */
    lateinit var gifDrawable: c_2

    /**
     * Takes this activity; it listens only between onResume and onStop.
     */
    val batteryReceiver = PowerDisconnectReceiver(this)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        Log.d("ttn", "chay vo initView")
        // The no-argument Handler binds to the calling thread's looper, and it must exist before
        // updateTime posts to it.
        handler = Handler()
        updateTime()
        updateBatteryLevel()
        // The default is 1, so only a stored 2 picks the GIF; any other value, or none, uses
        // Lottie.
        if (getSharedPreferences("data", Context.MODE_PRIVATE)
                .getInt("type_animal", 1) == 2
        ) {
            // A drawable resource id, falling back to R.drawable.battery.
            val animal = getSharedPreferences("data", MODE_PRIVATE).getInt(
                "int_animal", R.drawable.battery
            )
            gifDrawable = c_2(animal, resources)
            // Gán GifDrawable vào GifImageView
            binding.GifImageView.setImageDrawable(gifDrawable)
            binding.lottieAnimationView.gone()
            // 0 finishes after 15000 ms, 1 after 30000 and 2 after 60000; any other value
            // schedules nothing, so the screen stays until closed another way.
            when (getSharedPreferences("data", MODE_PRIVATE).getInt(
                    "animation_time",
                    0
                )) {
                // Posted on a new main-looper Handler, not the handler field, so onDestroy's
                // clearing leaves it queued.
                0 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000)

                1 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000 * 2)

                2 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000 * 4)
            }
        } else {
            binding.GifImageView.gone()

            // An animation asset name, defaulting to "car.json".
            binding.lottieAnimationView.setAnimation(
                getSharedPreferences(
                    "data",
                    MODE_PRIVATE
                ).getString("string_animal", "car.json")
            )
            // Same timing rule as the GIF branch.
            when (getSharedPreferences("data", MODE_PRIVATE).getInt(
                    "animation_time",
                    0
                )) {
                0 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000)

                1 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000 * 2)

                2 -> Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 15000 * 4)
            }
        }
        // Xử lý Day, Date
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val currentDate = Calendar.getInstance().get(Calendar.DATE)
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7, so a Wednesday gives 4 and maps to
        // R.string.wednesday.
        val day = when (currentDay) {
            1 -> getString(R.string.sunday)
            2 -> getString(R.string.monday)
            3 -> getString(R.string.tuesday)
            4 -> getString(R.string.wednesday)
            5 -> getString(R.string.thursday)
            6 -> getString(R.string.friday)
            7 -> getString(R.string.saturday)
            else -> ""
        }
        // Calendar.MONTH is zero-based, so it indexes this array directly; March gives 2 and maps
        // to R.string.march.
        val month = arrayOf(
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
        )[currentMonth]
        // There is no space after the comma, so Monday, March and 5 give "Monday,March 5".
        val date = day + "," + month + " " + currentDate
        binding.tvDate.text = date
        // Vibrates once for 3000 ms, at default amplitude on API 26+ and through the older long
        // overload below that.
        if (ActivityUtils.isVibrationEnabled(this)) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            if (vibrator != null && vibrator.hasVibrator()) { // Vibrator availability checking
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(3000, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    vibrator.vibrate(3000)
                }
            }
        }
        // 1 routes touches through a GestureDetector with SwipeGestureListener; any other value,
        // including the default 0, closes on a tap anywhere on the root.
        when (getSharedPreferences("data", MODE_PRIVATE).getInt(
                "close_method",
                0
            )) {
            1 -> {
                val listener = SwipeGestureListener(this)
                val detector = GestureDetector(this, listener)
                binding.layoutRoot.setOnTouchListener(TouchListener(detector, 0))
            }

            else -> {
                binding.layoutRoot.setOnClickListener {
                    finish()
                }
            }
        }
        // API 27+ uses the activity methods; older versions use window flags, which also keep the
        // screen on and allow locking while it is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(Intent.ACTION_POWER_DISCONNECTED)
        // Registered on every resume and removed in onStop, so power-disconnect broadcasts reach
        // it only while the activity is started.
        registerReceiver(batteryReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(batteryReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the clock that updateTime keeps rescheduling.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Checks each required child in turn, updating missingId before each lookup so the exception
     * names the first absent view. relativeLayout and tv_1 must exist but are not passed to the
     * binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityNotificationBinding {
        val view = layoutInflater.inflate(R.layout.activity_notification, null, false)
        var missingId = R.id.GifImageView
        val gifImageView = ViewBindings.findChildViewById(view, R.id.GifImageView) as GifImageView?
        if (gifImageView != null) {
            // The root ConstraintLayout is passed twice, as the binding's root and as layoutRoot.
            val layoutRoot = view as ConstraintLayout
            missingId = R.id.lottieAnimationView
            val lottieAnimationView =
                ViewBindings.findChildViewById(view, R.id.lottieAnimationView) as LottieAnimationView?
            if (lottieAnimationView != null) {
                missingId = R.id.relativeLayout
                if ((ViewBindings.findChildViewById(view, R.id.relativeLayout) as RelativeLayout?) != null) {
                    missingId = R.id.tv_1
                    if ((ViewBindings.findChildViewById(view, R.id.tv_1) as TextView?) != null) {
                        missingId = R.id.tv_charging
                        val tvCharging = ViewBindings.findChildViewById(view, R.id.tv_charging) as TextView?
                        if (tvCharging != null) {
                            missingId = R.id.tv_date
                            val tvDate = ViewBindings.findChildViewById(view, R.id.tv_date) as TextView?
                            if (tvDate != null) {
                                missingId = R.id.tv_time
                                val tvTime = ViewBindings.findChildViewById(view, R.id.tv_time) as TextView?
                                if (tvTime != null) {
                                    return ActivityNotificationBinding(
                                        layoutRoot,
                                        gifImageView,
                                        layoutRoot,
                                        lottieAnimationView,
                                        tvCharging,
                                        tvDate,
                                        tvTime
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No super call, so Back does nothing; the screen closes only through the finish paths set in
     * initView.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    /**
     * Formats a 24-hour "HH:mm" string in the default locale, for example 14:05. The 60 s delay
     * counts from each call, not from the minute boundary.
     */
    fun updateTime() {
        val currentTime =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        binding.tvTime.text = currentTime
        // Reschedules itself, refreshing the clock every 60 s until onDestroy.
        handler.postDelayed({ updateTime() }, 60000) // Update every minute
    }

    @SuppressLint("SetTextI18n")
    fun updateBatteryLevel() {
        val batteryManager =
            getSystemService(BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY is a whole percentage, so 57 is shown as " 57%" with a leading
        // space.
        batteryLevel =
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        binding.tvCharging.text = " $batteryLevel%"
    }
}
