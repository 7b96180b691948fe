// Stand-in for WorkManager's BroadcastReceiverConstraintTracker broadcast hook (a library internal kept by
// the obfuscated build under this name): handleIntent is told each broadcast app.receivers.ReceiverDispatcher
// (kind 1) receives for it. Nothing in the app implements it.
package app.trackers

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
