// Stand-ins for two entry types of the obfuscated build (renamed; not identified). MultiComparator
// only casts to them and orders NamedEntry by name: these are the smallest types for that.
package entries

interface Entry

class NamedEntry(val name: String) : Entry
