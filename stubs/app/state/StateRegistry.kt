// Stand-in name for androidx.savedstate's SavedStateRegistry (registerSavedStateProvider(key, provider));
// the real type is used.
package app.state

import androidx.savedstate.SavedStateRegistry

typealias StateRegistry = SavedStateRegistry
