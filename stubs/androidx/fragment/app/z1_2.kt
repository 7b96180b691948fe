// Stand-in for fragment's SpecialEffectsController.Operation.State (obfuscated name; the real one is
// internal): the visibility state of a fragment's view.
package androidx.fragment.app

enum class z1_2 {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE
}
