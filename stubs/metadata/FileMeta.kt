// Stand-in for a Facebook report's metadata (renamed): its timestamp, absent when unknown.
package metadata

class FileMeta(@JvmField val timestamp: Long?)
