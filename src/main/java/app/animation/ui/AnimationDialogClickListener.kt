package app.animation.ui

import android.content.Context
import android.content.Intent
import android.view.View
import app.adapter.ActivityNavigator
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.apply.ApplyActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

/**
 * Listener for handling clicks on a dialog's buttons (e.g., "Cancel", "Apply").
 * When "Apply" is clicked, it saves the selected settings to SharedPreferences,
 * navigates to the ApplyActivity, and optionally shows an interstitial ad.
 *
 * @see AnimationSettingsDialog
 * @see View.OnClickListener
 */
class AnimationDialogClickListener(
    private val dialog: AnimationSettingsDialog, private val action: Int
) : View.OnClickListener {

    /**
     * Action 0 dismisses and any other value applies. In both cases nothing happens while holder
     * is null: nothing is saved and the screen stays.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Dismiss on cancel
                dialog.holder?.dialog?.dismiss()
            }

            else -> {
                // Handle apply button click

                // Retrieve callback and application activity context
                dialog.holder?.let { callback ->

                    val animationTime = dialog.animationTime
                    // animation_time and close_method hold the spinner positions set by
                    // SpinnerSelectionListener, not durations.
                    val closeMethod = dialog.closeMethod
                    val activity = callback.activity
                    // Save selected settings to SharedPreferences
                    activity.saveIntValue("animation_time", animationTime)
                    activity.saveIntValue("close_method", closeMethod)

                    // Type 1 stores the name under string_animal, and every other type stores the
                    // resource id under int_animal. The other key keeps its old value, so readers
                    // must check type_animal first.
                    activity.animationItem?.let {
                        if (it.type == 1) {
                            activity.saveIntValue(
                                "type_animal", it.type
                            )
                            activity.saveStringValue("string_animal", it.animationName)
                        } else {
                            activity.saveIntValue(
                                "type_animal", it.type
                            )
                            activity.saveIntValue("int_animal", it.animationResId)
                        }
                    }

                    // Navigate to ApplyActivity with optional interstitial ad
                    showAdAndNavigateToApply(activity)
                }
            }
        }
    }

    /**
     * ApplyActivity is started directly unless all three checks pass. When they do, l_2 is given
     * an ActivityNavigator and this method returns without starting or finishing anything itself.
     */
    private fun showAdAndNavigateToApply(activity: ViewAnimationActivity) {
        if (ConsentHelper.getInstance(activity).canRequestAds()) {
            val isLoadInterApply =
                activity.isBooleanTrueFromSharedPreferences("is_load_inter_apply");
            // Show interstitial ad and proceed to ApplyActivity
            if (isLoadInterApply) {
                if (com.nlbn.ads.util.l_2.i().n()) {
                    l_2.i().o(
                        activity,
                        activity.getString(R.string.inter_apply),
                        ActivityNavigator(activity, 5)
                    )
                    return
                }
            }
        }
        // Finishing removes ViewAnimationActivity, so Back does not return to it.
        activity.startActivity(Intent(activity, ApplyActivity::class.java))
        activity.finish()
    }
}

/**
 * All helpers share the "data" file in private mode (0). apply writes asynchronously, so saving
 * does not block the click.
 */
private fun Context.saveIntValue(key: String, value: Int) {
    val editor = getSharedPreferences("data", 0).edit()
    editor.putInt(key, value)
    editor.apply()
}

private fun Context.saveStringValue(key: String, value: String?) {
    val editor = getSharedPreferences("data", 0).edit()
    editor.putString(key, value)
    editor.apply()
}

// Missing keys count as true
private fun Context.isBooleanTrueFromSharedPreferences(key: String): Boolean {
    return getSharedPreferences("data", 0).getBoolean(key, true)
}
