/*
 * Pairs a coroutine Mutex with an optional, replaceable session subscriber.
 */
package app.session

import subscribers.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(val mutex: Mutex, var subscriber: SessionSubscriber? = null)
