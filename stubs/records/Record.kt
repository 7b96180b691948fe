// Stand-in for a Facebook instrument report as MultiComparator orders it (renamed): compareWith puts
// the newer timestamp first; a report without a timestamp comes first. Open, since a kind of report
// may fail to compare, which MultiComparator's type 1 guards with the crash shield.
package records

open class Record(@JvmField val timestamp: Long?) {
    open fun compareWith(other: Record): Int {
        val ts = timestamp ?: return -1
        val otherTs = other.timestamp ?: return 1
        return otherTs.compareTo(ts)
    }
}
