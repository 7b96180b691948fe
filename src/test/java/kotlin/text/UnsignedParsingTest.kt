/*
 * Checks both parsers at their edges: exact values up to each type's maximum, then a loop over
 * malformed and out-of-range strings that must all give null. Each string is passed as the
 * assertion message, so a failure names its input.
 */
package kotlin.text

import org.junit.Assert.*
import org.junit.Test

/**
 * L2: String.parseUIntOrNull() and String.parseULongOrNull() parse decimal UInt and ULong, null on
 * bad input or overflow.
 */
class UnsignedParsingTest {
    @Test
    fun parsesUIntUpToItsLargestValue() {
        assertEquals(0u, "0".parseUIntOrNull())
        assertEquals(42u, "+42".parseUIntOrNull())
        assertEquals(1234567890u, "1234567890".parseUIntOrNull())
        assertEquals(UInt.MAX_VALUE, "4294967295".parseUIntOrNull())
        // Overflow is tried three ways: the maximum plus one, a larger ten-digit value, and the
        // maximum's digits followed by 0.
        for (bad in listOf("", "+", "-1", "12a", "x", "4294967296", "4300000000", "42949672950")) {
            assertNull(bad, bad.parseUIntOrNull())
        }
    }

    @Test
    fun parsesULongUpToItsLargestValue() {
        assertEquals(7uL, "+7".parseULongOrNull())
        // 2^32 is past UInt's range but parses as a ULong.
        assertEquals(4294967296uL, "4294967296".parseULongOrNull())
        assertEquals(ULong.MAX_VALUE, "18446744073709551615".parseULongOrNull())
        for (bad in listOf("", "+", "-1", "1 2", "18446744073709551616", "184467440737095516150")) {
            assertNull(bad, bad.parseULongOrNull())
        }
    }
}
