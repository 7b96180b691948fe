// Stand-in for datastore's Preferences (obfuscated name): a read-only map of preference keys to
// values. e1.a_2 (MutablePreferences) is the one kind.
package e1

abstract class g_2 {
    abstract fun asMap(): Map<e_2, Any>
}
