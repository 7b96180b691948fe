package app.crash

import com.facebook.UserSettingsManager
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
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

        // The trigger is recorded even when the auto-log check skips the reporting below.
        trackedObjects.add(trigger)

        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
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
