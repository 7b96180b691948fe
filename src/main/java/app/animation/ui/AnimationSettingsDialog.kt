package app.animation.ui

import adapters.SpinnerOptionAdapter
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Spinner
import android.widget.TextView
import app.animation.SettingsDialogCallback
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity

// region AnimationSettingsDialog
/**
 * Dialog for configuring animation settings, including time and close method.
 * This dialog allows users to set their preferred animation time and method
 * for closing the animation. It also provides options to apply or cancel
 * the changes.
 *
 * @param context The context to display the dialog in.
 *
 * @see Dialog
 * @see SettingsDialogCallback
 */
class AnimationSettingsDialog(context: ViewAnimationActivity) :
    Dialog(context, R.style.CustomAlertDialog) {

    /**
     * While this is null, both Cancel and Apply do nothing, and the dialog cannot be closed.
     */
    var holder: SettingsDialogCallback? = null
    /**
     * Both adapters start null and must be assigned before a spinner selection fires, or
     * SpinnerSelectionListener throws.
     */
    var animationTimeAdapter: SpinnerOptionAdapter? = null
    var closeMethodAdapter: SpinnerOptionAdapter? = null

    /**
     * These are spinner positions, 0 until the user picks. Apply saves them unchanged.
     */
    var animationTime: Int = 0

    var closeMethod: Int = 0

    val animationTimeSpinner: Spinner
    val closeMethodSpinner: Spinner
    var hostContext: Context ;



    init {
        this.hostContext = context;
        setContentView(R.layout.dialog_notification)
        window!!.let {
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Hides the navigation bar; sticky immersive lets it reappear briefly on a swipe.
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            it.attributes = layoutParams
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        animationTimeSpinner = findViewById(R.id.spinner)
        closeMethodSpinner = findViewById(R.id.spinner2)
        val cancelButton: TextView = findViewById(R.id.tv_cancel)
        val applyButton: TextView = findViewById(R.id.tv_apply)

        cancelButton.setOnClickListener(AnimationDialogClickListener(this, 0))
        applyButton.setOnClickListener(AnimationDialogClickListener(this, 1))

        // Back presses and outside touches cannot close it; only the two buttons can.
        setCancelable(false);
    }
}
// endregion
