/*
 * Checks StateSaver against a fully set up WelcomeActivity. A saver built from the activity starts
 * with an empty bundle. A saver built from the activity's savedStateRegistry writes the class
 * names added to its source into the saved instance state, under the Restarter entry.
 */
package app.receivers

import android.os.Bundle
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L10: StateSaver's bundles: the class names to restore, saved with the screen's state. */
@RunWith(RobolectricTestRunner::class)
class StateSaverTest {
    @Test
    fun restarterSavesItsClassNamesWithTheScreenState() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val activity = controller.get()
        // A new saver built from the activity has nothing to save yet, so its bundle is empty.
        assertTrue(StateSaver(activity).saveState().isEmpty)

        val saver = StateSaver(activity.savedStateRegistry)
        @Suppress("UNCHECKED_CAST")
        (saver.source as MutableSet<String>).addAll(listOf("b.Second", "a.First"))
        val state = Bundle()
        controller.saveInstanceState(state)
        val components = state.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")!!
        assertEquals(
            arrayListOf("b.Second", "a.First"),
            components.getBundle("androidx.savedstate.Restarter")!!.getStringArrayList("classes_to_restore")
        )
        // One restarter per registry.
        assertThrows(IllegalArgumentException::class.java) { StateSaver(activity.savedStateRegistry) }
    }
}
