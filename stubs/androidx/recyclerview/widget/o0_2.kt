// Stand-in for AdapterListUpdateCallback under an obfuscated name; hands on to it (each inserted, removed,
// moved or changed range is notified to the adapter).
package androidx.recyclerview.widget

class o0_2(adapter: RecyclerView.Adapter<*>) : ListUpdateCallback by AdapterListUpdateCallback(adapter)
