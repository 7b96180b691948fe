/*
 * Builds its whole view in code in init and otherwise holds state for PressCallback: the step
 * chosen through setStep and the onPress handler that the button calls. Root and card visibility
 * is reset on each show, and startAnimationFlow closes the prompt on a timer.
 */
package app.animation.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import callbacks.PressCallback
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.model.AnimationType

/**
 * Asks for a permission a feature needs before it can run: step 2 is the overlay (and
 * notification) permission of the charging animation, step 3 the audio read permission of the
 * alarm sound. Its button hands over to [onPress], which starts the request on the host screen.
 * The view is built in code: a message and one button on a card ([Binding.contentView]) inside
 * [Binding.root].
 */
class OverlayPermissionDialog(val activity: Activity) : Dialog(activity, R.style.CustomAlertDialog) {

    /**
     * A hand-made ViewBinding, so code that expects a binding can reach the dialog's views;
     * getRoot narrows the type to FrameLayout.
     */
    class Binding(
        private val rootView: FrameLayout,
        val contentView: LinearLayout,
        val tvMessage: TextView,
        val btnAction: Button
    ) : ViewBinding {
        override fun getRoot(): FrameLayout = rootView
    }

    val binding: Binding
    /**
     * Starts at 2, so a dialog shown without setStep asks for the overlay permission.
     */
    private var currentStep = 2

    /** Runs the request when the button is pressed; no callback just closes the dialog. */
    @JvmField
    var onPress: PressCallback? = null

    /** The press callback, as DismissHandler reads it. */
    val callback: PressCallback?
        get() = onPress

    init {
        val density = activity.resources.displayMetrics.density
        // 20dp in pixels; at density 2.75 that is 55px, used for the card's padding, the gap
        // around the card and the button's top margin.
        val pad = (20 * density).toInt()
        val tvMessage = TextView(activity).apply {
            setTextColor(Color.BLACK)
            textSize = 16f
            gravity = Gravity.CENTER
            text = activity.getString(R.string.string_you_need_to_enable_permission_to_use_this_features)
        }
        val btnAction = Button(activity).apply {
            text = activity.getString(R.string.go_to_setting)
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
            addView(tvMessage)
            addView(
                btnAction,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = pad }
            )
        }
        val root = FrameLayout(activity).apply {
            setPadding(pad, pad, pad, pad)
            addView(
                content,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        binding = Binding(root, content, tvMessage, btnAction)
        setContentView(root)
        // Stretches the window to full width while its height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        btnAction.setOnClickListener {
            // The field is read at press time, so a callback set after the dialog was built is
            // still used.
            val press = onPress
            if (press != null) press.onPress(this) else dismiss()
        }
        // Shows the content and the host's native ad again when the dialog goes away.
        setOnDismissListener(DismissHandler(this, 0))
    }

    /** Which permission the dialog asks for: 2 overlay/notifications, 3 audio read. */
    fun setStep(step: Int) {
        currentStep = step
    }

    /**
     * Read by PressCallback to pick which request to start.
     */
    fun getStep(): Int = currentStep

    fun setOnPress(press: PressCallback?) {
        onPress = press
    }

    /**
     * The permission is granted and the [category] animation service is starting: the prompt is
     * done and closes after [delayMillis].
     */
    fun startAnimationFlow(category: AnimationType, delayMillis: Long) {
        // Posted to the main looper, so the dismiss runs on the UI thread whichever thread calls
        // this.
        Handler(Looper.getMainLooper()).postDelayed({
            // The check skips dismissing when the dialog was already closed during the delay.
            if (isShowing) dismiss()
        }, delayMillis)
    }

    override fun show() {
        // PressCallback leaves the root invisible during an audio request; without this reset a
        // dialog shown again would appear empty.
        binding.root.visibility = View.VISIBLE
        binding.contentView.visibility = View.VISIBLE
        super.show()
    }
}
