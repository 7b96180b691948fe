// Stand-in for datastore's Preferences.Key (obfuscated name): a = the key's name; keys are equal
// when their names are.
package e1

class e_2(@JvmField val a: String) {
    override fun equals(other: Any?) = other is e_2 && other.a == a

    override fun hashCode() = a.hashCode()

    override fun toString() = a
}
