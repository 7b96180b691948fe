/*
 * Bundles default implementations for four interfaces with a set of static helpers. Most instance
 * methods pass values through or do nothing, so a subclass overrides only what it needs. A few do
 * real work: they allocate and recycle bitmaps, summarise an EditTextPreference and read a
 * package's signatures. The companion functions use no instance. They build a quoted Room trigger
 * name, rebuild a SavedStateHandle from a saved or default bundle, map a View's state to z1_2, and
 * delete text around the cursor while keeping emoji spans whole.
 */
package app.compat

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.b0_2
import androidx.fragment.app.z1_2
import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.ironsource.sdk.mediation.R
import com.google.android.material.shape.ShapePath
import java.util.LinkedHashMap

open class CompatHelper(o: Any?) :
    q1.b_2,
    x1.c_2,
    m1.b_2,
    x4.c_2 {

    open fun l(
        edge: Float,
        smoothRatio: Float,
        endPadding: Float,
        path: ShapePath
    ) {
        // Draws a straight edge to x = edge on the baseline; smoothRatio and endPadding play no
        // part here.
        path.lineTo(edge, 0.0f)
    }

    open fun k() = this is MarkerEdgeTreatment

    open fun q() {
    }

    open fun v(transformation: TransformationMethod) = transformation
    open fun m(filters: Array<InputFilter>) = filters
    open fun r() = false

    open fun s(paused: Boolean) {
    }

    open fun t(focused: Boolean) {
    }

    /**
     * A recycled bitmap must not be drawn or read again. c and b below both allocate a new bitmap
     * from the same arguments.
     */
    override fun a(bitmap: Bitmap) = bitmap.recycle()

    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun d(preference: Preference): CharSequence? {
        // The cast throws ClassCastException for any other Preference type. Null or empty text is
        // summarised as the not_set string.
        val text = (preference as EditTextPreference).text
        return if (TextUtils.isEmpty(text)) {
            preference.context.getString(R.string.not_set)
        } else {
            text
        }
    }

    override fun e(size: Int) {
    }

    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    open fun n(packageManager: PackageManager, packageName: String): Array<Signature?>? {
        // Throws NameNotFoundException for a package that is not installed, and signatures may be
        // null, hence the nullable return.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    override fun h(length: Int, t: Any?) {
    }

    open fun u() {
    }

    override fun f() {
    }

    override fun g() {
    }

    companion object {
        @JvmField
        var firstInstance: CompatHelper? = null

        @JvmField
        var secondInstance: CompatHelper? = null

        @JvmField
        var thirdInstance: CompatHelper? = null

        /**
         * Example: tableName users with triggerType INSERT gives
         * room_table_modification_trigger_users_INSERT wrapped in backtick characters, so SQL can
         * use it as a quoted identifier.
         */
        @JvmStatic
        fun roomTriggerName(
            tableName: String,
            triggerType: String
        ) = "`room_table_modification_trigger_$tableName" +
                "_$triggerType`"

        @JvmStatic
        fun restoreSavedState(bundle: Bundle?, bundle2: Bundle?): SavedStateHandle {
            val savedState: MutableMap<String, Any?>

            // The first bundle wins when present. With neither bundle an empty handle is returned;
            // with only bundle2 each key is copied with its value unchanged.
            if (bundle == null) {
                return if (bundle2 == null) {
                    SavedStateHandle()
                } else {
                    SavedStateHandle(bundle2.keySet().associateBy({ it }, { bundle2.get(it) }))
                }
            } else {
                val keys = bundle.getParcelableArrayList<Parcelable>("keys")
                val values = bundle.getParcelableArrayList<Parcelable>("values")

                // Keys and values are parallel lists, so a missing list or a size mismatch throws
                // IllegalStateException with this message.
                check(keys != null &&
                        values != null &&
                        keys.size == values.size
                ) {
                    "Invalid bundle passed as restored state"
                }

                // LinkedHashMap keeps the saved key order, and a repeated key keeps its last
                // value.
                val m: MutableMap<String, Any?> = LinkedHashMap()
                val size = keys.size
                for (index in 0 until size) {
                    m.put(keys[index] as String, values[index])
                }
                savedState = m
            }

            return SavedStateHandle(savedState)
        }

        /**
         * A VISIBLE view with alpha 0 counts as INVISIBLE. For example, alpha 0.5 with VISIBLE
         * gives VISIBLE, and GONE gives GONE whatever the alpha. A visibility outside the three
         * View constants throws IllegalArgumentException.
         */
        @JvmStatic
        fun toVisibilityState(view: View): z1_2 = when {
            view.alpha == 0f && view.visibility == View.VISIBLE -> z1_2.INVISIBLE
            view.visibility == View.VISIBLE -> z1_2.VISIBLE
            else -> when (view.visibility) {
                View.VISIBLE -> z1_2.VISIBLE
                View.INVISIBLE -> z1_2.INVISIBLE
                View.GONE -> z1_2.GONE
                else -> {
                    throw IllegalArgumentException("Unknown visibility ${view.visibility}")
                }
            }
        }

        /**
         * Deletes text around the cursor, widened so that any emoji spans it touches are removed whole.
         *
         * @param inputConnection InputConnection to be updated
         * @param editable Editable to check for spans
         * @param deleteBackNum Amount of text before cursor to delete
         * @param deleteForwardNum Amount of text after the cursor to delete
         * @param isInclusive Whether the amounts count code points, keeping surrogate pairs whole
         * @return Whether there were any emoji spans found for deletion
         */
        @JvmStatic
        fun deleteSurroundingEmoji(
            inputConnection: InputConnection?,
            editable: Editable?,
            deleteBackNum: Int,
            deleteForwardNum: Int,
            isInclusive: Boolean
        ): Boolean {

            // Returns false and changes nothing when either argument is null or a count is
            // negative.
            if (editable == null || inputConnection == null) {
                return false
            }
            if (deleteBackNum < 0 || deleteForwardNum < 0) {
                return false
            }

            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            // Works only on a collapsed cursor; no selection, or a selected range, returns false.
            if (start == -1 || end == -1 || start != end) {
                return false
            }
            if (isInclusive) {
                // walk back code points; -1 marks an unpaired surrogate
                var remainingBack = Math.max(deleteBackNum, 0)
                val textLength = editable.length
                if (start < 0 || textLength < start || remainingBack < 0) {
                    start = -1
                } else {
                    // Example: in "a" followed by one surrogate-pair emoji, with the cursor at 3
                    // and one code point to delete, index 2 is a low surrogate, so the loop waits.
                    // Index 1 is its high surrogate, so start ends at 1 and covers both chars.
                    var waitingForHighSurrogate = false
                    while (remainingBack != 0) {
                        start--
                        if (start < 0) {
                            // Running out of text ends the walk early at 0 and still succeeds,
                            // unless it stops between the two halves of a pair.
                            start = if (waitingForHighSurrogate) -1 else 0
                            break
                        }
                        val c = editable[start]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            remainingBack--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingBack--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate met before any low half is unpaired, so the whole
                            // call fails.
                            start = -1
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }

                // walk forward code points; -1 marks an unpaired surrogate
                var remainingForward = Math.max(deleteForwardNum, 0)
                if (end < 0 || textLength < end || remainingForward < 0) {
                    end = -1
                } else {
                    var waitingForLowSurrogate = false
                    while (remainingForward != 0) {
                        if (end >= textLength) {
                            if (waitingForLowSurrogate) {
                                end = -1
                            }
                            break
                        }
                        val c = editable[end]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            remainingForward--
                            end++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingForward--
                            end++
                        } else if (Character.isLowSurrogate(c)) {
                            end = -1
                            break
                        } else {
                            // A high surrogate is stepped over, and its low half must follow for
                            // the code point to count.
                            end++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                // Any unpaired surrogate from either walk returns false before spans are looked
                // at, so nothing is deleted.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Here the counts are UTF-16 chars clamped to the text: cursor 5 with
                // deleteBackNum 10 gives start 0.
                start = Math.max(start - deleteBackNum, 0)
                end = Math.min(end + deleteForwardNum, editable.length)
            }
            // Spans that overlap the range widen it to their full extent. A range from 4 to 5 with
            // an emoji span from 3 to 7 deletes 3 to 7, so no emoji is cut in half.
            val parent = editable.getSpans(start, end, b0_2::class.java)
            var hasEmojiSpans = false
            if (parent != null && parent.size > 0) {
                hasEmojiSpans = true
                for (span in parent) {
                    start = Math.min(editable.getSpanStart(span), start)
                    end = Math.max(editable.getSpanEnd(span), end)
                }
                start = Math.max(start, 0)
                end = Math.min(end, editable.length)
                // The batch edit groups the deletion so the input method sees one change instead
                // of steps in between.
                inputConnection.beginBatchEdit()
                editable.delete(start, end)
                inputConnection.endBatchEdit()
            }
            return hasEmojiSpans
        }
    }
}
