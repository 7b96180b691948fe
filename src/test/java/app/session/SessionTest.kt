/*
 * Checks the value equality of SessionDetails and Dependency. Details are equal when their id
 * strings match. A Dependency equals another only when both its Mutex (compared by identity,
 * because a new Mutex() differs) and its subscriber match.
 */
package app.session

import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.*
import org.junit.Test
import subscribers.SessionSubscriber

/** L10: session details and session dependencies compare by value. */
class SessionTest {
    @Test
    fun detailsAndDependenciesCompareByTheirFields() {
        assertEquals(SessionDetails("s1"), SessionDetails("s1"))
        assertEquals(SessionDetails("s1").hashCode(), SessionDetails("s1").hashCode())
        assertNotEquals(SessionDetails("s1"), SessionDetails("s2"))

        val mutex = Mutex()
        val subscriber = object : SessionSubscriber {}
        val dependency = Dependency(mutex)
        assertEquals(Dependency(mutex), dependency)
        assertNotEquals(Dependency(Mutex()), dependency)
        // Setting subscriber after construction changes both equals and hashCode, so a Dependency
        // must not be mutated while it is used as a key in a hash-based collection.
        dependency.subscriber = subscriber
        assertNotEquals(Dependency(mutex), dependency)
        assertEquals(Dependency(mutex, subscriber), dependency)
        assertEquals(Dependency(mutex, subscriber).hashCode(), dependency.hashCode())
    }
}
