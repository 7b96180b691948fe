// Stand-in for the obfuscated build's view-model initializer lambda (renamed): it builds the
// SavedStateHandles view model, whatever extras it gets.
package initializer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.viewmodel.CreationExtras

object DefaultInitializer {
    @JvmField
    val INSTANCE: (CreationExtras) -> Any? = { SavedStateHandlesVM() }
}

/** The view model that keeps the saved-state handles of its owner, by key. */
class SavedStateHandlesVM : ViewModel() {
    val handles: MutableMap<String, SavedStateHandle> = LinkedHashMap()
}
