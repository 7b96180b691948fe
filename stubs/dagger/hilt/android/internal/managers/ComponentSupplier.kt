// Stands in for Hilt's dagger.hilt.android.internal.managers.ComponentSupplier: builds the
// application's singleton component when ApplicationComponentManager first asks for it.
package dagger.hilt.android.internal.managers

fun interface ComponentSupplier {
    fun get(): Any
}
