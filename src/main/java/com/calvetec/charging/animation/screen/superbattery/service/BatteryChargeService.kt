/*
 * Runs as a foreground service that listens for the charger being plugged in or unplugged.
 * onStartCommand registers PowerConnectionReceiver for both power actions and marks the service as
 * running through ActivityUtils. On API 26+ it creates a low-importance channel, then posts an
 * ongoing notification that opens MainActivity. It returns START_REDELIVER_INTENT. onDestroy
 * unregisters the receiver and clears the running flag.
 */
package com.calvetec.charging.animation.screen.superbattery.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity

import components.PowerConnectionReceiver

import util.ActivityUtils

class BatteryChargeService : Service() {
    /**
     * Used as both the channel id and its visible name.
     */
    private val CHANNEL_ID = "AppName309"
    val notificationId = 1
    val powerReceiver = PowerConnectionReceiver()

    @SuppressLint("WrongConstant")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(arg0: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(powerReceiver)
        stopSelf()
        ActivityUtils.setServiceRunning(this, false)
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val filter = IntentFilter().also {
            it.priority = 1000
            it.addAction(Intent.ACTION_POWER_CONNECTED)
            it.addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // Registration happens on each start command, while onDestroy unregisters once.
        registerReceiver(powerReceiver, filter)
        ActivityUtils.setServiceRunning(this, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(this, MainActivity::class.java)
        // Request code 0 with FLAG_IMMUTABLE; tapping the notification opens MainActivity.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // setOngoing keeps the notification from being swiped away while the service is in the
        // foreground.
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .build()
        // Must run after the channel exists on API 26+, since the notification names CHANNEL_ID.
        startForeground(notificationId, notification)
        // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT
    }
}
