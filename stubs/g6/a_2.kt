// Stand-in for Facebook's CrashShieldHandler (obfuscated name): b = isObjectCrashing,
// a = handleThrowable. It is the same thing as the app's app.crash.CrashShield and hands on to it.
package g6

import app.crash.CrashShield

object a_2 {
    @JvmStatic
    fun b(o: Any): Boolean = CrashShield.isTracked(o)

    @JvmStatic
    fun a(o: Any, t: Throwable) = CrashShield.reportCrash(o, t)
}
