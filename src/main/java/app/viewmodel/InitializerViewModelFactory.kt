/*
 * Builds view models by finding the requested class among the initializer entries and calling the
 * matching entry's initializer with the creation extras. Creating without extras always throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2

internal class InitializerViewModelFactory(
    vararg val initializers: InitializerEntry
) : w0_2 {

    override fun <T : ViewModel> a(modelClass: Class<T>, extras: MutableExtras): T {
        // Every matching entry is invoked; the last one decides the result
        @Suppress("UNCHECKED_CAST")
        return initializers.fold(null) { acc: T?, entry ->
            if (entry.modelClass == modelClass) {
                // A result that is not a T becomes null through as?. A later match overrides an
                // earlier one even when null, so a null from the last match makes the factory
                // throw.
                entry.initializer(extras) as? T
            } else {
                acc
            }
        } ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

    override fun <T : ViewModel> b(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
