// Stand-in for SimpleRatingBar's BaseRatingBar (not served by the registries here): a working star
// rating view built on android.widget.RatingBar (whole stars unless the layout sets android:stepSize).
// The OnRatingChangeListener is told every change of `rating`, by touch (fromUser) or by code.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyle,
) : RatingBar(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    private var ratingChangeListener: OnRatingChangeListener? = null

    init {
        // Only android: attributes shape this bar; SimpleRatingBar's own srb_ layout attributes,
        // such as srb_numStars or srb_stepSize, are never read here.
        if (attrs?.getAttributeValue(ANDROID_NS, "stepSize") == null) {
            stepSize = 1f
        }
        super.setOnRatingBarChangeListener { _, rating, fromUser ->
            ratingChangeListener?.onRatingChange(this, rating, fromUser)
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        ratingChangeListener = listener
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
