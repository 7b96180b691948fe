package app.crash

import com.bumptech.glide.c_2
import com.facebook.s0_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    @JvmField
    var enabled: Boolean = false

    /**
     * Weak keys mean tracking a trigger does not keep it alive.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Reports that [trigger] caused a crash associated with [throwable].
     * Does nothing unless [enabled]; the [trigger] is then remembered in a weak set.
     */
    @JvmStatic
    fun reportCrash(trigger: Any, throwable: Throwable?) {
        if (!enabled) {
            return
        }

        // The trigger is recorded even when the s0_2.c() check skips the reporting below.
        trackedObjects.add(trigger)

        if (s0_2.c()) {
            c_2.k(throwable)
            d6.c_2(throwable, d6.a_2.CrashShield).c()
        }
    }

    /**
     * Returns whether [trigger] has been reported as causing a crash.
     */
    @JvmStatic
    fun isTracked(trigger: Any): Boolean {
        return trackedObjects.contains(trigger)
    }
}
