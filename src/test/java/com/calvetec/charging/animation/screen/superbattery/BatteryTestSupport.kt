package com.calvetec.charging.animation.screen.superbattery

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import databinding.MainBinding
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Replaces the sticky battery broadcast (as the system does) and delivers it. */
fun sendBattery(level: Int, status: Int, plugged: Int = 0, scale: Int = 100, extras: Intent.() -> Unit = {}) {
    RuntimeEnvironment.getApplication().sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .apply(extras)
    )
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks [view] and returns the intent of the activity it started. */
fun startedBy(view: View): Intent {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
}

/** Opens Main and clicks the menu row [row] picks; returns the intent Main started. */
fun openFromMain(row: (MainBinding) -> View): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (app.nextStartedActivity != null) Unit
    return startedBy(row(main.binding))
}
