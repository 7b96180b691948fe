// Stand-in for SimpleRatingBar's RotationRatingBar (its stars rotate in when filled); here the plain
// working rating bar of BaseRatingBar, without the animation.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

open class RotationRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyle,
) : BaseRatingBar(context, attrs, defStyleAttr)
