/*
 * Exposes the slider's generated attribute array as a plain static field, so code can read styled
 * attributes by the indices listed below.
 */
package res

import com.calvetec.charging.animation.screen.superbattery.R

/**
 * The styleable arrays the custom views read. [circularSlider] is the CircularSlider attribute set
 * declared in res/values/attrs.xml: index 0 angle, 1 border_color, 2 border_gradient_colors,
 * 3 border_thickness, 4 start_angle, 5 thumb_color, 6 thumb_image, 7 thumb_size.
 */
object StyleableAttrs {
    @JvmField
    val circularSlider: IntArray = R.styleable.CircularSlider
}
