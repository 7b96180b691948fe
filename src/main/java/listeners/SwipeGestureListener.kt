/*
 * Gesture callbacks for the charging animation screen; a GestureDetector feeds it touches, and any
 * fling, whatever its direction or speed, finishes the screen.
 */
package listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.calvetec.charging.animation.screen.superbattery.notification.NotificationActivity

/** Swipe-to-close for the charging animation screen: any fling closes it. */
class SwipeGestureListener(private val activity: NotificationActivity) :
    GestureDetector.SimpleOnGestureListener() {

    /** Must answer true, or the detector drops the rest of the gesture and never sees the fling. */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        activity.finish()
        // Marks the fling as handled.
        return true
    }
}
