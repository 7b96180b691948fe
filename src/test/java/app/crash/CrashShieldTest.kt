package app.crash

import com.facebook.s0_2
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
        CrashShield.enabled = false
        CrashShield.trackedObjects.clear()
        s0_2.autoLogAppEventsEnabled = true
        d6.c_2.saved.clear()
    }

    @Test
    fun reportsTrackTheTriggerOnlyWhileEnabled() {
        val trigger = Any()
        CrashShield.reportCrash(trigger, IllegalStateException("off"))
        assertFalse(CrashShield.isTracked(trigger))
        assertTrue(d6.c_2.saved.isEmpty())

        CrashShield.enabled = true
        CrashShield.reportCrash(trigger, IllegalStateException("on"))
        assertTrue(CrashShield.isTracked(trigger))
        assertFalse(CrashShield.isTracked(Any()))
        val report = d6.c_2.saved.single()
        assertEquals(d6.a_2.CrashShield, report.type)
        assertEquals("java.lang.IllegalStateException: on", report.cause)

        // With auto logging off the trigger is still tracked, but nothing is reported.
        s0_2.autoLogAppEventsEnabled = false
        val other = Any()
        CrashShield.reportCrash(other, IllegalStateException("quiet"))
        assertTrue(CrashShield.isTracked(other))
        assertEquals(1, d6.c_2.saved.size)
    }
}
