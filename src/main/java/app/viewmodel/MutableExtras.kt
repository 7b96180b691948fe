/*
 * Copies the starting extras' entries into its own map, then allows typed reads and writes keyed
 * by ExtrasKey.
 */
package app.viewmodel

internal class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        this.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: ExtrasKey<T>): T? = map[key] as T?

    operator fun <T : Any> set(key: ExtrasKey<T>, t: T?) {
        map[key] = t
    }
}
