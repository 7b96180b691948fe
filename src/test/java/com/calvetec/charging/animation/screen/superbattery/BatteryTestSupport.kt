/*
 * Shared helpers for the battery screen tests, all built on Flow's application and main looper.
 * One helper fakes a battery update. The other two click a view and return the activity intent
 * that the click started.
 */
package com.calvetec.charging.animation.screen.superbattery

import android.content.Intent
import android.os.BatteryManager
import android.view.View
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import databinding.MainBinding
import org.robolectric.Shadows.shadowOf

/** Replaces the sticky battery broadcast (as the system does) and delivers it. */
fun sendBattery(level: Int, status: Int, plugged: Int = 0, scale: Int = 100, extras: Intent.() -> Unit = {}) {
    // The broadcast is sticky, so a receiver registered later for ACTION_BATTERY_CHANGED still
    // gets the latest values when it registers.
    Flow.app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .apply(extras)
    )
    // Delivers the broadcast to the registered receivers before the caller makes its assertions.
    Flow.idle()
}

/** Clicks [view] and returns the intent of the activity it started. */
fun startedBy(view: View): Intent {
    view.performClick()
    Flow.idle()
    return shadowOf(Flow.app).nextStartedActivity!!
}

/** Opens Main and clicks the menu row [row] picks; returns the intent Main started. */
fun openFromMain(row: (MainBinding) -> View): Intent {
    val main = Flow.open(MainActivity::class.java)
    // Empties the queue of intents that Main started while opening, so the intent returned is the
    // one that the row click started.
    while (shadowOf(Flow.app).nextStartedActivity != null) Unit
    return startedBy(row(main.binding))
}
