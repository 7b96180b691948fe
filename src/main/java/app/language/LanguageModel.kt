/*
 * Holds a language's display name and code plus a mutable selected flag, which takes part in
 * equals, hashCode and toString, where it is shown as active.
 */
package app.language

class LanguageModel(@JvmField val name: String, @JvmField val code: String) {
    @JvmField
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LanguageModel) {
            return false
        }
        val languageModel = other
        if (name != languageModel.name) {
            return false
        }
        return if (code != languageModel.code) {
            false
        } else selected == languageModel.selected
    }

    override fun hashCode(): Int {
        // Example: with name hash 2 and code hash 3, i is (2*31+3)*31 = 2015, and a selected item
        // hashes to 2016.
        val i: Int = ((name.hashCode() * 31) + code.hashCode()) * 31
        var i2 = 0
        if (selected) {
            i2 = 1
        }
        return i + i2
    }

    override fun toString(): String {
        return "LanguageModel(name=" + name + ", code=" + code + ", active=" + selected + ")"
    }
}
