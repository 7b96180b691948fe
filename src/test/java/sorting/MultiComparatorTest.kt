/*
 * Pins down the ordering that MultiComparator gives for each integer type, by sorting small inputs
 * and by direct compare calls. Type 0 takes byte arrays, 1 and 2 take records, 3 takes file
 * metadata, 4, 6, 7 and -1 take files, and 5 takes named entries. CrashShield's flag, its tracked
 * objects and InstrumentData.saved are static state, so they are reset after every test.
 */
package sorting

import app.crash.CrashShield
import com.facebook.internal.instrument.InstrumentData
import entries.Entry
import entries.NamedEntry
import java.io.File
import java.nio.file.Files
import metadata.FileMeta
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import records.Record
import tracking.Tracker

/** L1: each ordering MultiComparator's type selects. */
class MultiComparatorTest {
    /**
     * sortedWith is stable, so items that compare equal keep the order in which they were passed.
     * The type-6 case relies on this.
     */
    private fun sort(type: Int, vararg items: Any) = items.sortedWith(MultiComparator(type))

    /**
     * The record test turns the shield on and leaves Tracker tracked. Without this reset, later
     * record comparisons would answer 0.
     */
    @After
    fun shieldOff() {
        CrashShield.enabled = false
        CrashShield.trackedObjects.clear()
        InstrumentData.saved.clear()
    }

    @Test
    fun byteArraysByLengthThenSignedBytes() {
        // Traced: both one-byte arrays come first because they are shorter, and 0x80, which is
        // -128 as a signed byte, precedes 1. Then [1, 1] precedes [1, 2] at the second byte.
        val sorted = sort(0, byteArrayOf(1, 2), byteArrayOf(0x01), byteArrayOf(0x80.toByte()), byteArrayOf(1, 1))
        assertEquals(listOf(listOf(-128), listOf(1), listOf(1, 1), listOf(1, 2)), sorted.map { (it as ByteArray).map(Byte::toInt) })
        assertEquals(0, MultiComparator(0).compare(byteArrayOf(3, 4), byteArrayOf(3, 4)))
    }

    @Test
    fun recordsNewestFirstAndAThrowingCompareCountsAsEqualUnderTheShield() {
        val old = Record(1L); val new = Record(5L); val none = Record(null)
        // Both types put the record with no time first, then 5 before 1.
        for (type in listOf(1, 2)) assertEquals(listOf(none, new, old), sort(type, old, none, new))

        val failure = IllegalStateException("broken")
        val throwing = object : Record(3L) { override fun compareWith(other: Record): Int = throw failure }
        // Type 2 lets the exception through, while type 1 turns it into 0.
        assertThrows(IllegalStateException::class.java) { MultiComparator(2).compare(throwing, old) }
        assertEquals(0, MultiComparator(1).compare(throwing, old))
        // With the shield off, type 1 still answers 0 but tracks nothing.
        assertTrue(CrashShield.trackedObjects.isEmpty())
        CrashShield.enabled = true
        assertEquals(0, MultiComparator(1).compare(throwing, old))
        assertTrue(CrashShield.isTracked(Tracker::class.java))
        // Once the owner is tracked the comparison is skipped altogether.
        assertEquals(0, MultiComparator(1).compare(new, old))
    }

    @Test
    fun fileMetaNewestFirstWithUntimedFirst() {
        val a = FileMeta(10L); val b = FileMeta(20L); val none = FileMeta(null)
        // As with records, a missing time goes first, then 20 before 10.
        assertEquals(listOf(none, b, a), sort(3, a, none, b))
        assertEquals(0, MultiComparator(3).compare(none, FileMeta(null)))
    }

    @Test
    fun filesByModifiedTimeAndByNames() {
        val dir = Files.createTempDirectory("mc").toFile()
        // setLastModified fixes the times in milliseconds, so type 4's result does not depend on
        // the order in which the files were created.
        fun file(name: String, modified: Long) = File(dir, name).apply { writeText(name); setLastModified(modified) }
        val older = file("0000000002_b", 1_000_000L)
        val newer = file("0000000001_a", 2_000_000L)
        val last = file("0000000001_z", 3_000_000L)
        // Type 4 puts the newest modification first: 3,000,000, then 2,000,000, then 1,000,000.
        assertEquals(listOf(last, newer, older), sort(4, older, last, newer))
        // Only the 10-character counter prefix orders event files; the rest of the name is ignored.
        assertEquals(0, MultiComparator(6).compare(newer, last))
        // The prefixes sort ascending. newer and last tie, and the stable sort keeps newer first,
        // as it was passed.
        assertEquals(listOf(newer, last, older), sort(6, older, newer, last))
        // A name shorter than the 10-character prefix throws instead of being ordered.
        assertThrows(StringIndexOutOfBoundsException::class.java) { MultiComparator(6).compare(File(dir, "short"), older) }
        // Types 7 and -1 both give descending full-name order: 0000000002_b, 0000000001_z,
        // 0000000001_a.
        for (type in listOf(7, -1)) assertEquals(listOf(older, last, newer), sort(type, newer, older, last))
        dir.deleteRecursively()
    }

    @Test
    fun namedEntriesByNameAndOtherEntriesRejected() {
        val b = NamedEntry("beta"); val a = NamedEntry("alpha")
        // Type 5 sorts ascending by name, so alpha comes before beta.
        assertEquals(listOf(a, b), sort(5, b, a))
        // Under type 5, an Entry that is not a NamedEntry cannot be compared.
        assertThrows(ClassCastException::class.java) { MultiComparator(5).compare(a, object : Entry {}) }
    }
}
