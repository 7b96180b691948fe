package app.animation

import app.animation.ui.AnimationSettingsDialog
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity

/**
 * What AnimationSettingsDialog's buttons act on: the dialog to close and the preview screen whose
 * animation is applied.
 */
class SettingsDialogCallback(
    val dialog: AnimationSettingsDialog?,
    val activity: ViewAnimationActivity
)
