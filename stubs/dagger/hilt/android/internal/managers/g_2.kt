// Stands in for Hilt's ApplicationComponentManager (obfuscated as g_2). It answers d() with the
// singleton component that its ComponentSupplier builds, built once on first request.
package dagger.hilt.android.internal.managers

class g_2(private val supplier: ComponentSupplier) {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun d(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: supplier.get().also { component = it }
        }
    }
}
