/*
 * Shows a full-screen battery alarm with the current charge, the clock and the date, and can
 * vibrate and play a chosen sound. initView sets lock-screen window behaviour, fills the clock and
 * battery views, and starts vibration if "switch_vibration" is set. It then builds the date line
 * and starts the sound. The player, vibrator and clock handler are created in initView and
 * released in onDestroy, which also writes back two preference flags. The screen closes when its
 * button is tapped or when the sound finishes playing.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_alarm

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.common.HiltInjectedActivity
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.nlbn.ads.util.l_2
import text.BatteryFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import databinding.ActivityBatteryAlarmBinding
import preference.PreferenceHelper

class BatteryAlarmActivity : HiltInjectedActivity<ActivityBatteryAlarmBinding>(2) {
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Holds the last capacity percent read by updateBatteryInfo, which runs once per initView, so
     * it is not live.
     */
    private var batteryLevel = 0
    /**
     * Null when the sound path is empty, or when MediaPlayer.create fails and returns null; each
     * use goes through a safe call for that reason.
     */
    private var alarmPlayer: MediaPlayer? = null
    /**
     * Set only when vibration is enabled; otherwise the cancel in onDestroy is skipped.
     */
    private var vibrator: Vibrator? = null
    /**
     * Bound to the main looper so updateTime's callbacks can touch views; onDestroy clears its
     * queue so no refresh runs after the binding is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself on the main looper. Because initialCount is 0, the delay is always 60000
     * - (0 % 60000) = 60000 ms, so the clock text refreshes once a minute until onDestroy.
     */
    private fun updateTime() {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = dateFormat.format(Date())
        binding.tvTime.text = currentTime
        val initialCount = 0
        handler.postDelayed({
            updateTime() // Gọi lại hàm sau 1 phút
        }, (60000 - (initialCount % 60000)).toLong())
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryInfo() {
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        // The views below use this raw percent; for example, 85 gives a progress of 85f and the
        // big label "85".
        batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        binding.circularprogressbar.progress = batteryLevel.toFloat()
        binding.tvBattery.text =
            this.getString(R.string.string_yor_phone, BatteryFormatter.format(batteryLevel, "%"))
        binding.tvBatteryPercent.text = batteryLevel.toString()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityBatteryAlarmBinding {
        return ActivityBatteryAlarmBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Set false while this screen is alive and set back to true in onDestroy.
        preferenceHelper.putBoolean("check_start_activity", false)
        l_2.h().f(MainActivity::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            com.google.android.gms.ads.internal.overlay.a_2.g(this)
            com.google.android.gms.ads.internal.overlay.a_2.i(this)
        } else {
            // The deprecated window flags are the only lock-screen path below API 27: show over
            // the keyguard, turn the screen on, keep it on, and allow locking while it is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }

        // The first call fills the clock at once; every later call comes from the handler.
        updateTime()
        updateBatteryInfo()

        if (preferenceHelper.getBoolean("switch_vibration")) {

            // Kept in the field so onDestroy can stop a vibration that is still running.
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

            try {
                // Kiểm tra xem thiết bị có hỗ trợ rung không
                val vibrator = vibrator
                if (vibrator?.hasVibrator() == true) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(com.google.android.gms.internal.base.a_2.k())
                    } else {
                        // Before API 26 the device vibrates once for 15000 ms; leaving the screen
                        // sooner cuts it short through the cancel in onDestroy.
                        vibrator.vibrate(15000)
                    }
                }
            } catch (e: Exception) {
                // A vibration failure is only logged, so the rest of the screen still loads.
                e.printStackTrace()
            }


        }

        // Gives "weekday,month day" with no space after the comma; for a Tuesday, 5 March this is
        // "Tuesday,March 5" in the string resources' language, and DATE is the day of the month.
        binding.tvDate.text = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> {
                getString(R.string.monday)
            }

            Calendar.TUESDAY -> {
                getString(R.string.tuesday)
            }

            Calendar.WEDNESDAY -> {
                getString(R.string.wednesday)
            }

            Calendar.THURSDAY -> {
                getString(R.string.thursday)
            }

            Calendar.FRIDAY -> {
                getString(R.string.friday)
            }

            Calendar.SATURDAY -> {
                getString(R.string.saturday)
            }

            Calendar.SUNDAY -> {
                getString(R.string.sunday)
            }

            else -> {
                ""
            }
        } + "," + when (Calendar.getInstance().get(Calendar.MONTH)) {
            Calendar.JANUARY -> {
                getString(R.string.january)
            }

            Calendar.FEBRUARY -> {
                getString(R.string.february)
            }

            Calendar.MARCH -> {
                getString(R.string.march)
            }

            Calendar.APRIL -> {
                getString(R.string.april)
            }

            Calendar.MAY -> {
                getString(R.string.may)
            }

            Calendar.JUNE -> {
                getString(R.string.june)
            }

            Calendar.JULY -> {
                getString(R.string.july)
            }

            Calendar.AUGUST -> {
                getString(R.string.august)
            }

            Calendar.SEPTEMBER -> {
                getString(R.string.september)
            }

            Calendar.OCTOBER -> {
                getString(R.string.october)
            }

            Calendar.NOVEMBER -> {
                getString(R.string.november)
            }

            Calendar.DECEMBER -> {
                getString(R.string.december)
            }

            else -> {
                ""
            }

        } + " " + Calendar.getInstance().get(Calendar.DATE)

        // Closes the screen and removes its task from recents; the cleanup then happens in
        // onDestroy.
        binding.btn.setOnClickListener {
            finishAndRemoveTask()
        }

        // An empty path means no sound; "1" or null uses the bundled tone; any other value is
        // parsed as a content or file Uri.
        val pathAlarm = preferenceHelper.getString("choose_sound_path")
        if (pathAlarm != "") {
            alarmPlayer = if (pathAlarm == "1" || pathAlarm == null) {
                MediaPlayer.create(this, R.raw.vertu_new_tone)
            } else {
                MediaPlayer.create(this, Uri.parse(pathAlarm))
            }

            alarmPlayer?.start()
            // Because completion closes the screen, the alarm lasts for exactly one playback of
            // the sound.
            alarmPlayer?.setOnCompletionListener {
                finishAndRemoveTask()
            }
        }
    }


    /**
     * Turns "switch_battery_alarm" off, so the alarm setting is cleared after it has been shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        alarmPlayer?.release()
        alarmPlayer = null
        vibrator?.cancel()
        // A null token removes every pending callback, including the next minute's clock refresh.
        handler.removeCallbacksAndMessages(null)
        preferenceHelper.putBoolean("switch_battery_alarm", false)
        preferenceHelper.putBoolean("check_start_activity", true)
    }

}
