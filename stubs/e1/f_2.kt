// Stand-in for datastore's Preferences.Pair (obfuscated name): a key with its value.
package e1

class f_2(@JvmField val key: e_2, @JvmField val value: Any?)
