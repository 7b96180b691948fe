/*
 * A single Comparator<Any> whose type chooses both the element kind and the ordering: byte arrays,
 * Record, FileMeta timestamps, File modification times, NamedEntry names, file name prefixes, or
 * whole file names in reverse. Callers must pass elements of the kind that matches type, since
 * each branch casts both arguments and throws ClassCastException on a mismatch.
 */
package sorting

import java.io.File
import java.util.Comparator

import records.Record
import tracking.Tracker
import app.crash.CrashShield
import metadata.FileMeta
import storage.FileNames
import entries.Entry
import entries.NamedEntry

class MultiComparator(val type: Int) : Comparator<Any> {
    override fun compare(obj1: Any, obj2: Any): Int {
        when (type) {
            0 -> {
                val array1 = obj1 as ByteArray
                val array2 = obj2 as ByteArray
                if (array1.size != array2.size)
                    // Length is compared before content, so any shorter array sorts first. For
                    // example, sizes 2 and 3 give -1.
                    return array1.size - array2.size
                for (index in array1.indices) {
                    if (array1[index] != array2[index])
                        // Bytes are signed and subtracted as Int, so nothing overflows and -128
                        // sorts before 127. For example, 5 and 10 give -5.
                        return array1[index] - array2[index]
                }
                return 0
            }

            1 -> {
                val record1 = obj1 as Record
                val record2 = obj2 as Record
                // Records are compared only while CrashShield.isTracked(Tracker) is false.
                // Otherwise every pair counts as equal, and a throwing compareWith is reported and
                // also gives 0.
                return if (!CrashShield.isTracked(Tracker::class.java)) {
                    try {
                        record1.compareWith(record2)
                    } catch (th: Throwable) {
                        CrashShield.reportCrash(Tracker::class.java, th)
                        0
                    }
                } else {
                    0
                }
            }

            2 -> {
                val record1 = obj1 as Record
                val record2 = obj2 as Record
                // Same comparison as type 1, but any exception from compareWith propagates to the
                // caller.
                return record1.compareWith(record2)
            }

            3 -> {
                val meta1 = obj1 as FileMeta
                val meta2 = obj2 as FileMeta
                // Newest timestamp first; entries without a timestamp come before all others
                return if (meta1.timestamp == null)
                    if (meta2.timestamp == null) 0 else -1
                else if (meta2.timestamp == null)
                    1
                else
                    compareValues(meta2.timestamp, meta1.timestamp)
            }

            4 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Swapped arguments give newest first. lastModified is 0 for a missing file, so
                // such files sort last.
                return compareValues(file2.lastModified(), file1.lastModified())
            }

            5 -> {
                val entry1 = obj1 as Entry
                val entry2 = obj2 as Entry
                // Both entries must also be NamedEntry or the cast throws. String.compareTo is
                // case-sensitive by character code, so "Z" sorts before "a".
                return (entry1 as NamedEntry).name.compareTo((entry2 as NamedEntry).name)
            }

            6 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Only the first FileNames.namePrefixLength characters count, so names sharing
                // that prefix compare equal. A shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                val nameLength1 = file1.name.substring(0, FileNames.namePrefixLength)
                val nameLength2 = file2.name.substring(0, FileNames.namePrefixLength)
                return nameLength1.compareTo(nameLength2)
            }

            else -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Reverse lexicographic order, so "b.txt" sorts before "a.txt".
                return file2.name.compareTo(file1.name)
            }
        }
    }
}
