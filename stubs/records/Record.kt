// Stand-in for a Facebook instrument report as MultiComparator orders it (renamed): compareWith puts
// the newer timestamp first; a report without a timestamp comes first.
package records

class Record(@JvmField val timestamp: Long?) {
    fun compareWith(other: Record): Int {
        val ts = timestamp ?: return -1
        val otherTs = other.timestamp ?: return 1
        return otherTs.compareTo(ts)
    }
}
