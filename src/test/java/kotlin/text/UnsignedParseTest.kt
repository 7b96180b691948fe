package kotlin.text

import org.junit.Assert.*
import org.junit.Test

/** L2: String.a() and String.b() parse decimal UInt and ULong, null on bad input or overflow. */
class UnsignedParseTest {
    @Test
    fun parsesUIntUpToItsLargestValue() {
        assertEquals(0u, "0".a())
        assertEquals(42u, "+42".a())
        assertEquals(1234567890u, "1234567890".a())
        assertEquals(UInt.MAX_VALUE, "4294967295".a())
        for (bad in listOf("", "+", "-1", "12a", "x", "4294967296", "4300000000", "42949672950")) {
            assertNull(bad, bad.a())
        }
    }

    @Test
    fun parsesULongUpToItsLargestValue() {
        assertEquals(7uL, "+7".b())
        assertEquals(4294967296uL, "4294967296".b())
        assertEquals(ULong.MAX_VALUE, "18446744073709551615".b())
        for (bad in listOf("", "+", "-1", "1 2", "18446744073709551616", "184467440737095516150")) {
            assertNull(bad, bad.b())
        }
    }
}
