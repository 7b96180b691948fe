// Stand-in name for androidx.savedstate's SavedStateRegistry.SavedStateProvider (saveState(): Bundle);
// the real type is used.
package app.state

import androidx.savedstate.SavedStateRegistry

typealias StateProvider = SavedStateRegistry.SavedStateProvider
