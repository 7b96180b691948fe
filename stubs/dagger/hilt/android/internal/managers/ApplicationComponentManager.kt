// Stands in for Hilt's ApplicationComponentManager. It answers generatedComponent() with the
// singleton component that its ComponentSupplier builds, built once on first request.
package dagger.hilt.android.internal.managers

class ApplicationComponentManager(private val supplier: ComponentSupplier) {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: supplier.get().also { component = it }
        }
    }
}
