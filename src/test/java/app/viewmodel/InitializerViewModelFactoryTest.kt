/*
 * Builds an InitializerViewModelFactory from two InitializerEntry values, one for ViewModel and
 * one for SavedStateHandlesVM. Through its single-letter members, it checks which models come back
 * and which requests are refused. A separate test checks MutableExtras: a copy made from a seed
 * starts with the seed's values, and later writes to the copy leave the seed unchanged.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import initializer.SavedStateHandlesVM
import org.junit.Assert.*
import org.junit.Test

/** L9: the factory builds a model through the initializer registered for its class. */
class InitializerViewModelFactoryTest {
    private val factory = InitializerViewModelFactory(
        InitializerEntry(ViewModel::class.java), InitializerEntry(SavedStateHandlesVM::class.java)
    )

    @Test
    fun matchingInitializerBuildsTheModel() {
        val extras = MutableExtras()
        val first = factory.a(SavedStateHandlesVM::class.java, extras)
        assertTrue(first.handles.isEmpty())
        // Two requests with the same extras must return distinct instances, so nothing is cached
        // between calls.
        assertNotSame(first, factory.a(SavedStateHandlesVM::class.java, extras))
        // The assertion requires that asking for the base ViewModel class yields a
        // SavedStateHandlesVM.
        assertTrue(factory.a(ViewModel::class.java, extras) is SavedStateHandlesVM)
    }

    @Test
    fun noMatchOrNoExtrasThrow() {
        // This local class has no entry in the factory, and the expected error message carries its
        // JVM class name.
        class Other : ViewModel()
        val missing = assertThrows(IllegalArgumentException::class.java) { factory.a(Other::class.java, MutableExtras()) }
        assertEquals("No initializer set for given class ${Other::class.java.name}", missing.message)
        val noExtras = assertThrows(UnsupportedOperationException::class.java) { factory.b(SavedStateHandlesVM::class.java) }
        assertEquals(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.",
            noExtras.message
        )
    }

    @Test
    fun extrasCopyTheirSeedAndKeepTheirOwnValues() {
        val key = object : ExtrasKey<String> {}
        val seed = MutableExtras().apply { set(key, "seeded") }
        val copy = MutableExtras(seed)
        assertEquals("seeded", copy[key])
        copy[key] = "changed"
        assertEquals("seeded", seed[key])
        // A key that was never set reads as null.
        assertNull(MutableExtras()[key])
    }
}
