// Stand-in for Crashlytics' report file naming (renamed): event files start with a counter this many
// characters wide, which MultiComparator orders by.
package storage

object FileNames {
    @JvmField
    val namePrefixLength = 10
}
