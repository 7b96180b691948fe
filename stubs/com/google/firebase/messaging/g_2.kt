// Stand-in for Firebase Messaging's EnhancedIntentService (obfuscated name): a Service that handles each
// start intent as a task on a background thread and stops itself when the last task is done. When an
// intent's task completes, app.ui.TaskCompleteHandler (any kind but 0 and 1) calls a(intent), the real
// finishTask. Nothing in the app subclasses it (no messaging server here).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ui.TaskCompleteHandler
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class g_2 : Service() {
    private val executor = Executors.newSingleThreadExecutor()
    private val lock = Any()
    private var lastStartId = 0
    private var runningTasks = 0

    /** Handles one intent (subclasses do the work), on the service's background thread. */
    protected abstract fun handleIntent(intent: Intent)

    /**
     * Binding gives no binder in this stub, while Firebase's service returns one so that code in
     * the same app can bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(lock) {
            lastStartId = startId
            runningTasks++
        }
        // A null start intent is still handled here, as an empty Intent, while Firebase's service
        // finishes a null intent at once without running it.
        val work = intent ?: Intent()
        Tasks.call<Any>(executor) { handleIntent(work); Unit }
            .addOnCompleteListener(Executor { it.run() }, TaskCompleteHandler(this, work, 2))
        return START_REDELIVER_INTENT
    }

    /** Marks one intent's task as done and stops the service when none is left. */
    fun a(intent: Intent) {
        synchronized(lock) {
            runningTasks--
            if (runningTasks <= 0) {
                stopSelfResult(lastStartId)
            }
        }
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }
}
