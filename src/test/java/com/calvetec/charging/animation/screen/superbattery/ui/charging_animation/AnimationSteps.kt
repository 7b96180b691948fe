/*
 * Chains the taps that lead from Main into the charging-animation screens. Each step runs the step
 * before it and returns the next screen through Flow.follow. So preview calls category, which
 * calls categories, walking Main, categories, list and preview in order. settings and choose then
 * act on the dialog the preview shows.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.charging_animation

import android.widget.Spinner
import android.widget.TextView
import app.animation.ui.AnimationSettingsDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.list_animation.ListAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import org.robolectric.shadows.ShadowDialog

/** Test-side steps through the charging-animation screens as the app opens them (no app code). */
object AnimationSteps {
    /** Main's charging-animation row. */
    fun categories(): ChargingAnimationActivity {
        Flow.open(MainActivity::class.java).binding.linChargingAnimation.performClick()
        return Flow.follow(ChargingAnimationActivity::class.java)
    }

    /** Taps the categories row at [position] (ad rows sit at 1, 6 and 10; 2 is game, 3 face). */
    fun category(position: Int): ListAnimationActivity {
        val rcv = categories().binding.rcvAnim
        // Scrolls and idles first so the row is laid out; otherwise
        // findViewHolderForAdapterPosition gives null and the !! throws.
        rcv.scrollToPosition(position)
        Flow.idle()
        rcv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Flow.follow(ListAnimationActivity::class.java)
    }

    /** Taps item [index] of the category at [position]. */
    fun preview(position: Int, index: Int): ViewAnimationActivity {
        val rcv = category(position).binding.rcvListAnim
        // Same scroll-and-idle as in category, so the item's holder exists before it is clicked.
        rcv.scrollToPosition(index)
        Flow.idle()
        rcv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return Flow.follow(ViewAnimationActivity::class.java)
    }

    /** Apply on [preview] (overlay and notification permission granted): the settings dialog. */
    fun settings(preview: ViewAnimationActivity): AnimationSettingsDialog {
        preview.binding.tvApply.performClick()
        return ShadowDialog.getLatestDialog() as AnimationSettingsDialog
    }

    /** Picks [time] and [close] in the dialog's spinners and presses [button] (tv_apply or tv_cancel). */
    fun AnimationSettingsDialog.choose(time: Int, close: Int, button: Int = R.id.tv_apply) {
        // Both spinner selections are made before idling, so their listeners have run before the
        // button is pressed.
        findViewById<Spinner>(R.id.spinner).setSelection(time)
        findViewById<Spinner>(R.id.spinner2).setSelection(close)
        Flow.idle()
        findViewById<TextView>(button).performClick()
        // The second idle lets whatever the button starts be posted before callers check it.
        Flow.idle()
    }
}
