// Stand-in for the Vungle SDK ad presenter's dialog-dismiss hook (obfuscated name): a(presenter, dialog)
// is called by app.animation.ui.DismissHandler when a dialog the presenter showed is dismissed. Nothing in
// the app creates a presenter; the stand-in only clears the presenter's shown-dialog mark.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

open class r_2 {
    /** The dialog this presenter is showing, if any. */
    var shownDialog: DialogInterface? = null

    companion object {
        @JvmStatic
        fun a(presenter: r_2, dialog: DialogInterface?) {
            if (presenter.shownDialog === dialog || dialog == null) {
                presenter.shownDialog = null
            }
        }
    }
}
