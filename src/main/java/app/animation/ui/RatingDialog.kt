/*
 * Builds a rating dialog from its layout, sized to its content. It starts the bar at five stars,
 * with the title and icon that match that rating. The rate button, the later button and rating
 * changes are each handed to a separate listener object, which is given this dialog and a number.
 */
package app.animation.ui

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.receivers.ClickHandler
import callbacks.ResultCallback
import com.calvetec.charging.animation.screen.superbattery.R
import com.willy.ratingbar.RotationRatingBar

/**
 * Dialog asking the user to rate the app.
 */
class RatingDialog(context: Context) : Dialog(context, R.style.CustomAlertDialog) {

    val titleView: TextView
    val ratingBar: RotationRatingBar
    val iconView: ImageView
    var callback: RatingCallback? = null
    /** Told the answer when no [callback] is set: the stars given on Rate, 0 on Later. */
    var onResult: ((Int) -> Unit)? = null
    private val context: Context

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        this.context = context
        setContentView(R.layout.dialog_rating_app)
        window!!.let {
            val layoutParams = it.attributes
            // Make the dialog wrap its content
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Width and height are changed on the attributes object, and they only apply once that
            // object is written back to the window here.
            it.attributes = layoutParams
            // The window resizes when the soft keyboard opens, instead of the keyboard covering
            // it.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Bind views
        titleView = findViewById(R.id.tvTitle)
        ratingBar = findViewById(R.id.rtb)
        iconView = findViewById(R.id.imgIcon)
        val rateButton: ConstraintLayout = findViewById(R.id.btn_rate)
        val laterButton: Button = findViewById(R.id.btnLater)
        // The rating is set before the change listener is attached below, so this starting value
        // of five is never reported to it. The title and icon set at the end are chosen to match
        // five stars.
        ratingBar.rating = 5F

        rateButton.setOnClickListener(ClickHandler(this, 3))
        laterButton.setOnClickListener(RatingLaterClickListener(this, 1))
        ratingBar.setOnRatingChangeListener(ResultCallback<Any?>(this, 5))
        // Back presses and outside touches do not close the dialog, so it has to be closed by
        // code.
        setCancelable(false)
        // Set initial titles
        titleView.text = context.getString(R.string.string_dialog_rate_5)
        iconView.setImageResource(R.drawable.ic_rate_5)
    }

}
