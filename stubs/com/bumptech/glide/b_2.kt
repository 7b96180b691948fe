// Stand-in for Glide's entry chain under obfuscated names, handing on to Glide:
// b_2.e(context).i().x(resId).v(imageView) = Glide.with(context).asDrawable().load(resId).into(imageView).
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

class b_2 private constructor(private val manager: RequestManager) {
    /** asDrawable() */
    fun i(): Request = Request(manager.asDrawable())

    class Request(private val builder: RequestBuilder<Drawable>) {
        /** load(@DrawableRes resId) */
        fun x(resId: Int): Request = Request(builder.load(resId))

        /** into(view) */
        fun v(view: ImageView) = builder.into(view)
    }

    companion object {
        /** Glide.with(context) */
        @JvmStatic
        fun e(context: Context): b_2 = b_2(Glide.with(context))
    }
}
