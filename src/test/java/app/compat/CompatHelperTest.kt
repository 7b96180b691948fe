/*
 * Robolectric tests for CompatHelper's static helpers and the defaults of its instance methods.
 * Emoji deletion runs against a four-char text, "a", a surrogate-pair emoji and "b", with an
 * optional emoji span over the pair. Each call either deletes the whole emoji and returns true, or
 * leaves the text untouched. Saved state is rebuilt from parallel key and value lists or from
 * defaults. A view's visibility and alpha are mapped to a z1_2 state.
 */
package app.compat

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.emoji2.text.b0_2
import androidx.fragment.app.z1_2
import androidx.preference.EditTextPreference
import com.calvetec.charging.animation.screen.superbattery.R
import com.google.android.material.shape.ShapePath
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** L6: CompatHelper's emoji deletion, Room trigger names, saved state, view states and defaults. */
@RunWith(RobolectricTestRunner::class)
class CompatHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A real input connection on a throwaway view, used as the target for deletions.
     */
    private val connection = BaseInputConnection(View(app), true)

    /**
     * A span that takes no room and draws nothing; only its presence over the pair marks the chars
     * as an emoji.
     */
    private class Emoji : b0_2() {
        override fun getSize(p: Paint, t: CharSequence?, s: Int, e: Int, fm: Paint.FontMetricsInt?) = 0
        override fun draw(c: Canvas, t: CharSequence?, s: Int, e: Int, x: Float, top: Int, y: Int, b: Int, p: Paint) {}
    }

    /** "a", an emoji (a surrogate pair, marked with an emoji span unless [plain]), "b"; cursor at [cursor]. */
    private fun text(cursor: Int, plain: Boolean = false) = SpannableStringBuilder("a\uD83D\uDE00b").apply {
        if (!plain) setSpan(Emoji(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(this, cursor)
    }

    /** The text left after a delete that found an emoji, or null when nothing was deleted. */
    private fun left(cursor: Int, back: Int, forward: Int, inclusive: Boolean, plain: Boolean = false): String? {
        val t = text(cursor, plain)
        // When nothing is deleted, the text must still have all 4 chars.
        return if (CompatHelper.deleteSurroundingEmoji(connection, t, back, forward, inclusive)) t.toString()
        else null.also { assertEquals(4, t.length) }
    }

    @Test
    fun deletingNextToAnEmojiRemovesItWhole() {
        // By chars, or by code points back over the pair or forward over it.
        assertEquals("ab", left(3, 1, 0, false))
        assertEquals("ab", left(3, 1, 0, true))
        // With the cursor at 1, deleting one forward removes the pair, leaving "ab".
        assertEquals("ab", left(1, 0, 1, true))
        // Without an emoji span in reach nothing is deleted.
        assertNull(left(3, 1, 0, true, plain = true))
        // From index 4 the one char back is "b", which has no emoji span.
        assertNull(left(4, 1, 0, false))
        // A negative length is refused.
        assertNull(left(3, -1, 0, false))
        // An unpaired surrogate, a range selection and missing input are refused.
        val lone = SpannableStringBuilder("a\uDE00b").apply {
            setSpan(Emoji(), 1, 2, 0); Selection.setSelection(this, 2)
        }
        // A lone low surrogate under a span is not a whole code point, so nothing is deleted.
        assertFalse(CompatHelper.deleteSurroundingEmoji(connection, lone, 1, 0, true))
        assertEquals(3, lone.length)
        val range = text(0).apply { Selection.setSelection(this, 0, 4) }
        // A selection from 0 to 4 is not a cursor, so the helper declines.
        assertFalse(CompatHelper.deleteSurroundingEmoji(connection, range, 1, 1, false))
        assertFalse(CompatHelper.deleteSurroundingEmoji(null, text(3), 1, 0, false))
        assertFalse(CompatHelper.deleteSurroundingEmoji(connection, null, 1, 0, false))
    }

    @Test
    fun roomTriggerNameIsQuoted() {
        assertEquals("`room_table_modification_trigger_user_INSERT`", CompatHelper.roomTriggerName("user", "INSERT"))
    }

    @Test
    fun savedStateComesFromTheRestoredBundleOrTheDefaults() {
        // With no restored bundle and no defaults, the state starts empty.
        assertTrue(CompatHelper.restoreSavedState(null, null).keys().isEmpty())
        val defaults = Bundle().apply { putInt("count", 3) }
        assertEquals(3, CompatHelper.restoreSavedState(null, defaults).get<Int>("count"))

        // Keys and values pair up by index, as a handle saves them.
        val saved = Bundle().apply {
            putStringArrayList("keys", arrayListOf("name", "size"))
            putStringArrayList("values", arrayListOf("x", "2"))
        }
        // A restored bundle replaces the defaults entirely, so "count" from the defaults is
        // absent.
        val restored = CompatHelper.restoreSavedState(saved, defaults)
        assertEquals("x", restored.get<String>("name"))
        assertEquals("2", restored.get<String>("size"))
        assertNull(restored.get<Int>("count"))

        val mismatched = Bundle().apply {
            putStringArrayList("keys", arrayListOf("a", "b"))
            putStringArrayList("values", arrayListOf("1"))
        }
        // Lists of unequal length, or a keys list with no values list, are rejected with the same
        // message.
        for (bad in listOf(mismatched, Bundle().apply { putStringArrayList("keys", arrayListOf("a")) })) {
            val e = assertThrows(IllegalStateException::class.java) { CompatHelper.restoreSavedState(bad, null) }
            assertEquals("Invalid bundle passed as restored state", e.message)
        }
    }

    @Test
    fun viewVisibilityBecomesAState() {
        val view = View(app)
        // A visible view with full alpha maps to VISIBLE, while alpha 0 on a visible view counts
        // as INVISIBLE.
        assertEquals(z1_2.VISIBLE, CompatHelper.toVisibilityState(view))
        view.alpha = 0f
        assertEquals(z1_2.INVISIBLE, CompatHelper.toVisibilityState(view))
        view.visibility = View.GONE
        // GONE takes priority over alpha.
        assertEquals(z1_2.GONE, CompatHelper.toVisibilityState(view))
        view.alpha = 1f
        view.visibility = View.INVISIBLE
        assertEquals(z1_2.INVISIBLE, CompatHelper.toVisibilityState(view))
        // 3 is none of View's visibility constants, so the mapping throws and names the value.
        val odd = object : View(app) { override fun getVisibility() = 3 }
        val e = assertThrows(IllegalArgumentException::class.java) { CompatHelper.toVisibilityState(odd) }
        assertEquals("Unknown visibility 3", e.message)
    }

    @Test
    fun defaultsOfTheMergedRoles() {
        val helper = CompatHelper(null)
        assertFalse(helper.k())
        assertTrue(MarkerEdgeTreatment(null).k())
        val path = ShapePath()
        // With these arguments the path ends at (12, 0), a flat line as long as the first
        // argument.
        helper.l(12f, 0.5f, 3f, path)
        assertEquals(listOf(12f, 0f), listOf(path.endX, path.endY))
        val signature = Signature("0a0b")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(signature)
        // Returns the package's recorded signatures; an unknown package throws
        // NameNotFoundException.
        assertEquals(listOf(signature), helper.n(app.packageManager, app.packageName)!!.toList())
        assertThrows(PackageManager.NameNotFoundException::class.java) { helper.n(app.packageManager, "no.such.package") }
    }

    @Test
    fun editTextSummaryIsItsTextOrNotSet() {
        val helper = CompatHelper(null)
        val preference = EditTextPreference(app)
        // An empty preference shows the not_set string, and one with text shows the text itself.
        assertEquals(app.getString(R.string.not_set), helper.d(preference))
        preference.text = "Ana"
        assertEquals("Ana", helper.d(preference))
    }
}
