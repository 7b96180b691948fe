package app.animation.model

import java.io.Serializable

/**
 * One charging animation: [type] 1 is the Lottie asset [animationName], 2 the drawable or GIF
 * [animationResId].
 */
data class AnimationItem(
    val type: Int,
    val animationName: String,
    val animationResId: Int
) : Serializable {
    /** A Lottie animation from the assets. */
    constructor(asset: String) : this(1, asset, 0)
}
