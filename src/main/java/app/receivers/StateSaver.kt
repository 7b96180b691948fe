/*
 * Supplies saved-state bundles in one of two modes chosen by kind at construction.
 */
package app.receivers

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import base.BaseActivity
import java.util.LinkedHashSet

class StateSaver private constructor(
    val source: Any,
    val kind: Int
) : SavedStateRegistry.SavedStateProvider {
    constructor(activity: BaseActivity<*>) : this(activity, 0) {}
    constructor( registry: SavedStateRegistry
    ) : this(LinkedHashSet<Any?>(), 1) {
        // Registering under the Restarter key at construction makes the registry call saveState
        // for this insertion-ordered set.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        return when (kind) {
            0 -> {
                // Kind 0 only calls getDelegate and returns an empty bundle.
                val bundle = Bundle()
                (source as BaseActivity<*>).getDelegate()
                bundle
            }
            else -> {
                val bundle1 = Bundle()
                // The set is copied into an ArrayList because Bundle stores string lists only as
                // ArrayList.
                val classesToRestore = ArrayList<String?>(
                    source as Set<String?>
                )
                bundle1.putStringArrayList("classes_to_restore", classesToRestore)
                bundle1
            }
        }
    }
}
