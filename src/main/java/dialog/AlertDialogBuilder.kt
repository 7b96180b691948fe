/*
 * Lets callers create an AppCompat alert dialog first and attach its positive button afterwards,
 * instead of configuring everything on a builder.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Builds the app's alert dialog, one whose buttons can be set after it is created. */
class AlertDialogBuilder(private val context: Context) {
    /**
     * Each call returns a new dialog that is not yet shown.
     */
    fun create(): Dialog = Dialog(context)

    /** An AppCompat AlertDialog that also offers [setPositiveButton]. */
    class Dialog(context: Context) : AlertDialog(context) {
        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener) {
            setButton(DialogInterface.BUTTON_POSITIVE, text, listener)
        }
    }
}
