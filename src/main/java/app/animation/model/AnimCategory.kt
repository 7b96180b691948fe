package app.animation.model

import java.io.Serializable

/**
 * One row of the charging-animation categories. [isApply] marks an ad placeholder row; [animJson]
 * is the Lottie asset of the cover ("" for a drawable cover in [icon]); [listJson] is the
 * category's items, a JSON list of [AnimationItem].
 */
data class AnimCategory(
    val type: Int,
    val name: String,
    val isApply: Boolean,
    val animJson: String,
    val icon: Int?,
    val listJson: String
) : Serializable
