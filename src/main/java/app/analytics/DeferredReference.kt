/*
 * An AtomicReference, so a value set when the provider resolves is seen by readers on other
 * threads.
 */
package app.analytics

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a component that becomes available later: CallbackAdapter's provider role puts it in
 * [reference] when its provider resolves.
 */
class DeferredReference(initial: Any? = null) {
    @JvmField
    val reference = AtomicReference<Any?>(initial)
}
