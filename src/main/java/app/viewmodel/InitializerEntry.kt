package app.viewmodel

import initializer.DefaultInitializer

/**
 * Initializer entry pairing a model class with its initializer.
 */
internal class InitializerEntry(
    val modelClass: Class<*>
) {
    /**
     * Every entry gets the same default initializer, whatever its modelClass.
     */
    val initializer: (MutableExtras) -> Any? = DefaultInitializer.INSTANCE
}
