// Stand-in for a class of static helpers the obfuscated build merged under this name:
// x/o/p/v are androidx.core's TypedArrayUtils (obtainAttributes, getNamedFloat, getNamedInt,
// hasAttribute) and hand the work to it; k is Facebook's ExceptionAnalyzer.execute.
package com.bumptech.glide

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

object c_2 {

    @JvmStatic
    fun x(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs)

    @JvmStatic
    fun o(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Float): Float =
        TypedArrayUtils.getNamedFloat(a, parser, attrName, resId, defaultValue)

    @JvmStatic
    fun p(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Int): Int =
        TypedArrayUtils.getNamedInt(a, parser, attrName, resId, defaultValue)

    @JvmStatic
    fun v(parser: XmlPullParser, attrName: String): Boolean =
        TypedArrayUtils.hasAttribute(parser, attrName)

    /**
     * Exception analysis is on only once the Facebook SDK has started, which never happens here
     * (the real analyzer is off until then too).
     */
    @JvmField
    var analysisEnabled = false

    /** Names of the Facebook SDK classes found in analysed crashes. */
    @JvmField
    val flaggedClasses: MutableSet<String> = LinkedHashSet()

    /**
     * Analyses a crash: the Facebook SDK classes in its stack trace are flagged, and an analysis
     * report is saved when there are any.
     */
    @JvmStatic
    fun k(throwable: Throwable?) {
        if (!analysisEnabled || throwable == null) return
        val found = throwable.stackTrace.map { it.className }.filter { it.startsWith("com.facebook.") }
        if (found.isNotEmpty()) {
            flaggedClasses.addAll(found)
            d6.c_2(throwable, d6.a_2.Analysis).c()
        }
    }
}
