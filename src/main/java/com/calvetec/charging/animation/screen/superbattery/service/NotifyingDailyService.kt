/*
 * Runs as a foreground service that posts a notification on the "battery_alarm" channel and
 * listens for battery status changes. Each onStartCommand creates the channel on API 26+ and
 * builds an auto-cancelling notification that opens MainActivity. It starts the service in the
 * foreground and registers a ReceiverDispatcher for ACTION_BATTERY_CHANGED. onDestroy unregisters
 * that receiver, and START_STICKY asks the system to restart the service after it is killed.
 */
package com.calvetec.charging.animation.screen.superbattery.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.receivers.ReceiverDispatcher

import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity

import components.BaseDailyService

class NotifyingDailyService : BaseDailyService() {
    var notificationCounter = 0

    /**
     * Registered in onStartCommand and removed in onDestroy.
     */
    val batteryReceiver = ReceiverDispatcher(this, 3)

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
    }

    @SuppressLint("UnspecifiedImmutableFlag", "ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notifyIntent = Intent(this, MainActivity::class.java)
        // The request code is the current time in milliseconds truncated to Int, so it differs
        // between starts.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            notifyIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // One fixed channel id, so every start reuses the same channel.
        val channelId = "battery_alarm"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // setAutoCancel removes the notification when it is tapped.
        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(resources.getString(R.string.app_name))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // The foreground notification always uses id 1.
        startForeground(1, notification)

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state at once.
        val filter = IntentFilter().also {
            it.setPriority(1000)
            it.addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        // Registration happens on each start command, while onDestroy unregisters once.
        registerReceiver(batteryReceiver, filter)

        // After a restart the intent is null, which this method never reads.
        return START_STICKY
    }
}
