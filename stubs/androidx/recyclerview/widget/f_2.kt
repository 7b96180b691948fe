// Stand-in for AsyncListDiffer under an obfuscated name, handing the diffing on to the real
// AsyncListDiffer. Its caller reads two fields: `d`, the list-change listeners, and `f`, the current
// (read-only) list, kept equal to the real differ's current list.
package androidx.recyclerview.widget

import java.util.concurrent.CopyOnWriteArrayList

class f_2(updateCallback: ListUpdateCallback, config: AsyncDifferConfig<Any?>) {
    private val differ = AsyncListDiffer(updateCallback, config)

    /** Listeners told of each change of the current list. */
    @JvmField
    val d: MutableList<AsyncListDiffer.ListListener<Any?>> = CopyOnWriteArrayList()

    /** The current list. */
    @JvmField
    var f: List<Any?> = differ.currentList

    init {
        differ.addListListener { previous, current ->
            f = current
            for (listener in d) {
                listener.onCurrentListChanged(previous, current)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<*>?) {
        differ.submitList(list as List<Any?>?)
    }
}
