// Stand-in for ListAdapter's list listener under an obfuscated name: hands each change of the differ's
// current list to the adapter's onCurrentListChanged hook when the adapter is a ListAdapter (a plain
// RecyclerView.Adapter has no such hook; it is redrawn through o0_2).
package androidx.recyclerview.widget

class m0_2(private val adapter: RecyclerView.Adapter<*>) : AsyncListDiffer.ListListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onCurrentListChanged(previousList: MutableList<Any?>, currentList: MutableList<Any?>) {
        (adapter as? ListAdapter<Any?, *>)?.onCurrentListChanged(previousList, currentList)
    }
}
