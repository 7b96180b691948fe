/*
 * Passes a view's touches to a GestureDetector so gestures such as flings on it can be detected.
 */
package listeners

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Touch listener chosen by [kind]; kind 0 hands every touch to [detector]. */
class TouchListener(private val detector: GestureDetector, private val kind: Int) :
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                detector.onTouchEvent(event)
                // Consuming every touch means the view's own touch and click handling never runs.
                true
            }
            else -> false
        }
    }
}
