// Stand-in for AsyncDifferConfig.Builder under an obfuscated name: c_2(itemCallback).a() =
// AsyncDifferConfig.Builder(itemCallback).build(). Untyped, as its caller uses it.
package androidx.recyclerview.widget

class c_2(itemCallback: DiffUtil.ItemCallback<*>) {
    @Suppress("UNCHECKED_CAST")
    private val builder = AsyncDifferConfig.Builder(itemCallback as DiffUtil.ItemCallback<Any?>)

    fun a(): AsyncDifferConfig<Any?> = builder.build()
}
