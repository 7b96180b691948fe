/*
 * Robolectric test of CrashShield's global switch. When enabled, a reported crash marks its
 * trigger object as tracked. A report is also saved while automatic app-event logging is on.
 */
package app.crash

import com.facebook.UserSettingsManager
import com.facebook.internal.instrument.InstrumentData
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L10: the crash shield tracks what crashed and reports it while auto logging is on. */
@RunWith(RobolectricTestRunner::class)
class CrashShieldTest {
    @After
    fun reset() {
        // Every value here is process-wide static state, so it is restored after each test.
        CrashShield.enabled = false
        CrashShield.trackedObjects.clear()
        UserSettingsManager.autoLogAppEventsEnabled = true
        InstrumentData.saved.clear()
    }

    @Test
    fun reportsTrackTheTriggerOnlyWhileEnabled() {
        val trigger = Any()
        // While disabled, a report neither tracks the trigger nor saves anything.
        CrashShield.reportCrash(trigger, IllegalStateException("off"))
        assertFalse(CrashShield.isTracked(trigger))
        assertTrue(InstrumentData.saved.isEmpty())

        CrashShield.enabled = true
        CrashShield.reportCrash(trigger, IllegalStateException("on"))
        assertTrue(CrashShield.isTracked(trigger))
        assertFalse(CrashShield.isTracked(Any()))
        val report = InstrumentData.saved.single()
        assertEquals(InstrumentData.Type.CrashShield, report.type)
        // The saved cause is the exception's toString(), its class name and message.
        assertEquals("java.lang.IllegalStateException: on", report.cause)

        // With auto logging off the trigger is still tracked, but nothing is reported.
        UserSettingsManager.autoLogAppEventsEnabled = false
        val other = Any()
        CrashShield.reportCrash(other, IllegalStateException("quiet"))
        assertTrue(CrashShield.isTracked(other))
        assertEquals(1, InstrumentData.saved.size)
    }
}
