// Stand-in for Firebase Messaging's FirebaseMessaging, with the obfuscated names the app's receiver uses:
// field `b` is the application context, static b(task, delaySeconds) schedules a task (the real
// enqueueTaskWithDelaySeconds) on the messaging's single scheduler thread. There is no messaging server
// here, so nothing is registered or sent.
package com.google.firebase.messaging

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Schedules delayed tasks on one shared daemon thread, and unlike Firebase's class, which is
 * reached only through getInstance(), it is built straight from a context.
 */
class FirebaseMessaging(context: Context) {
    @JvmField
    val b: Context = context.applicationContext ?: context

    companion object {
        private val scheduler: ScheduledExecutorService by lazy {
            Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "Firebase-Messaging-Topics-Io").apply { isDaemon = true } }
        }

        @JvmStatic
        fun b(task: Runnable, delaySeconds: Long) {
            scheduler.schedule(task, delaySeconds, TimeUnit.SECONDS)
        }
    }
}
