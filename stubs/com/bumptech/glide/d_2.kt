// Stand-in for androidx.viewbinding.ViewBindings under an obfuscated name: p(id, root) is
// findChildViewById(root, id) — the first view with that id among root's children (not root itself).
package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

object d_2 {
    @JvmStatic
    fun p(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
