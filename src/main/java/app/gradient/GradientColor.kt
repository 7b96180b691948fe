/*
 * Parses a complex color resource into either a ColorStateList or a Shader, and gives the same
 * four fields a different meaning per constructor. In variant 0, createFromXml fills the shader or
 * the state list, and onStateChanged keeps mDefaultColor in step with the view state. Variant 2
 * uses mShader as trimming strategies, mColorStateList as a RingBuffer and mDefaultColor as the
 * size limit. Variant 4 uses the two arrays as a stack of descriptors and indices, with
 * mDefaultColor as the top index; buildPath reads that stack and resize grows it. Variant 1 stores
 * a Source and a provider built with this instance.
 */
package app.gradient

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Xml
import androidx.appcompat.widget.y_2
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import app.buffer.RingBuffer
import app.marker.Sentinel
import app.provider.SpecialProvider
import app.source.Source
import app.styleable.GradientStyleable
import app.trace.StackTraceTransformer
import app.view.withInterval
import java.io.IOException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds either a shader or a color state list read from a color resource. The same type also
 * trims stack traces and tracks a path of nested elements; [mVariant] tells which role is in use.
 */
class GradientColor : StackTraceTransformer {
    /**
     * Set once per constructor: 0 from createFromXml, 1 for a Source, 2 for trimming strategies
     * and 4 for a path stack; toString checks only for 4.
     */
    @JvmField
    val mVariant: Int

    @JvmField
    var mShader: Any? = null

    @JvmField
    var mColorStateList: Any? = null

    /**
     * Its meaning depends on mVariant: the current color in 0, the trace size limit in 2, and the
     * top stack index in 4 (-1 when empty); variant 1 leaves it at 0.
     */
    @JvmField
    var mDefaultColor = 0

    constructor(color: Int, shader: Any?, colorStateList: Any?, variant: Int) {
        mVariant = variant
        mShader = shader
        mColorStateList = colorStateList
        mDefaultColor = color
    }

    /**
     * Starts an empty path stack with eight slots, every index -1 and top index -1, so buildPath
     * on it returns "$".
     */
    constructor() {
        mVariant = 4
        mShader = arrayOfNulls<Any>(8)
        mColorStateList = IntArray(8) { -1 }
        mDefaultColor = -1
    }

    /**
     * Traces of more than 1024 elements are trimmed, and the strategies are tried in array order.
     */
    constructor(strategies: Array<StackTraceTransformer>) {
        mVariant = 2
        mDefaultColor = 1024
        mShader = strategies
        mColorStateList = RingBuffer(1024, 1)
    }

    constructor(source: Source) {
        mVariant = 1
        mColorStateList = withInterval(150, SpecialProvider(this, 11))
        mShader = source
    }

    /**
     * Example: for 1500 elements and two strategies returning 1200 and then 900 from the full
     * trace, 1200 is still too long, so the second strategy runs and 900 is returned. Had both
     * results stayed above 1024, the last one would go to the RingBuffer's trim.
     */
    override fun transform(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= mDefaultColor) {
            return elements
        }
        val strategies = mShader as Array<StackTraceTransformer>
        var trimmed = elements
        for (strategy in strategies) {
            if (trimmed.size <= mDefaultColor) {
                break
            }
            // each strategy starts again from the untrimmed trace
            trimmed = strategy.transform(elements)
        }
        return if (trimmed.size > mDefaultColor) (mColorStateList as RingBuffer).trim(trimmed) else trimmed
    }

    /**
     * Each stack level adds one segment. A list descriptor adds [i] unless its index is -1, and
     * any other descriptor adds .name for an index of 0 or more. Sentinel.MARKER adds nothing, and
     * any other value adds ['value']. Example: a class descriptor at index 2 whose element name is
     * items, then a list descriptor at index 0, gives $.items[0].
     */
    fun buildPath(): String {
        val builder = StringBuilder("\$")
        for (i in 0 until mDefaultColor + 1) {
            val element = (mShader as Array<*>)[i]
            if (element is SerialDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    if ((mColorStateList as IntArray)[i] != -1) {
                        builder.append("[")
                        builder.append((mColorStateList as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val index = (mColorStateList as IntArray)[i]
                    if (index >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(index))
                    }
                }
            } else if (element !== Sentinel.MARKER) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    /**
     * The shader check comes first, so the cast is reached only when mShader is null. Every
     * constructor but the first sets a non-null mShader, so only a state list read from a selector
     * can be stateful.
     */
    fun isStateful2(): Boolean {
        return mShader == null && mColorStateList != null && (mColorStateList as ColorStateList).isStateful
    }

    fun onStateChanged(stateSet: IntArray?): Boolean {
        if (isStateful2()) {
            val stateList = mColorStateList as ColorStateList
            // States the list does not match fall back to its default color. True is returned only
            // when the color changed, so a second call with the same states returns false.
            val newColor = stateList.getColorForState(stateSet, stateList.defaultColor)
            if (newColor != mDefaultColor) {
                mDefaultColor = newColor
                return true
            }
        }
        return false
    }

    /**
     * Doubles capacity from the current top index: with mDefaultColor 8 both arrays become 16 long
     * and keep their old entries, while copyOf pads the new slots with null and 0.
     */
    fun resize() {
        val newSize = mDefaultColor * 2
        mShader = (mShader as Array<Any?>).copyOf(newSize)
        mColorStateList = (mColorStateList as IntArray).copyOf(newSize)
    }

    override fun toString(): String {
        return when (mVariant) {
            4 -> buildPath()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Reads the first element of the resource. A selector becomes a variant-0 instance holding
         * the ColorStateList and its default color. A gradient becomes a variant-0 instance
         * holding a Shader and color 0. Any other tag throws.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createFromXml(
            r: Resources, resId: Int,
            theme: Resources.Theme?
        ): GradientColor {
            val parser = r.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)
            var eventType: Int
            // Skips prolog events until the first start tag; if the end comes first, the check
            // below throws.
            while (((parser.next().also { eventType = it }) != XmlPullParser.START_TAG
                        && eventType != XmlPullParser.END_DOCUMENT)
            ) {
            }
            if (eventType != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(
                        parser.positionDescription +
                                ": unsupported complex color tag " + name
                    )
                }
                val stateList: ColorStateList =
                    ColorStateListInflaterCompat.createFromXmlInner(r, parser, attrs, theme)
                return GradientColor(stateList.defaultColor, null, stateList, 0)
            }
            val tagName = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription + ": invalid gradient color tag " + tagName
                )
            }
            val a: TypedArray = TypedArrayUtils.obtainAttributes(
                r, theme, attrs,
                GradientStyleable.GRADIENT
            )
            // Each read passes the attribute name and its index in GradientStyleable.GRADIENT,
            // with 0 as the value when the attribute is absent.
            val startX: Float = TypedArrayUtils.getNamedFloat(a, parser, "startX", 8, 0f)
            val startY: Float = TypedArrayUtils.getNamedFloat(a, parser, "startY", 9, 0f)
            val endX: Float = TypedArrayUtils.getNamedFloat(a, parser, "endX", 10, 0f)
            val endY: Float = TypedArrayUtils.getNamedFloat(a, parser, "endY", 11, 0f)
            val centerX: Float = TypedArrayUtils.getNamedFloat(a, parser, "centerX", 3, 0f)
            val centerY: Float = TypedArrayUtils.getNamedFloat(a, parser, "centerY", 4, 0f)
            val type: Int = TypedArrayUtils.getNamedInt(a, parser, "type", 2, 0)
            val startColor: Int
            // Colors are 0 when their attribute is absent; whether centerColor is present decides
            // on its own if three colors are used instead of two.
            startColor =
                if (!TypedArrayUtils.hasAttribute(parser, "startColor")) 0 else a.getColor(0, 0)
            val useCenterColor = if (!TypedArrayUtils.hasAttribute(
                    parser,
                    "centerColor"
                )
            ) false else true
            val centerColor: Int
            centerColor =
                if (!TypedArrayUtils.hasAttribute(parser, "centerColor")) 0 else a.getColor(7, 0)
            val endColor: Int
            endColor =
                if (!TypedArrayUtils.hasAttribute(parser, "endColor")) 0 else a.getColor(1, 0)
            val tileMode: Int = TypedArrayUtils.getNamedInt(a, parser, "tileMode", 6, 0)
            val gradientRadius: Float = TypedArrayUtils.getNamedFloat(a, parser, "gradientRadius", 5, 0f)
            a.recycle()
            // Only direct children of the gradient are read. The loop ends at the gradient's
            // closing tag or at the end of the document, and deeper start tags or tags other than
            // item are skipped.
            val innerDepth = parser.depth + 1
            val colors = ArrayList<Int>(20)
            val positions = ArrayList<Float>(20)
            var type2: Int
            var depth = 0
            while (parser.next().also { type2 = it } != XmlPullParser.END_DOCUMENT
                && (parser.depth.also { depth = it } >= innerDepth || type2 != XmlPullParser.END_TAG)
            ) {
                if (type2 != XmlPullParser.START_TAG) {
                    continue
                }
                if (depth > innerDepth || parser.name != "item") {
                    continue
                }
                val item: TypedArray = TypedArrayUtils.obtainAttributes(
                    r, theme, attrs,
                    GradientStyleable.GRADIENT_COLOR_ITEM
                )
                val hasColor = item.hasValue(0)
                val hasOffset = item.hasValue(1)
                // Each item needs both color and offset; if either is missing, parsing stops with
                // an exception naming the parser position.
                if (hasColor && hasOffset) {
                    val color: Int = item.getColor(0, 0)
                    val offset: Float = item.getFloat(1, 0f)
                    item.recycle()
                    colors.add(color)
                    positions.add(offset)
                } else {
                    throw XmlPullParserException(
                        parser.positionDescription + ": <item> tag requires a 'color' attribute and a " + "'offset' attribute!"
                    )
                }
            }
            // Items take precedence: startColor, centerColor and endColor are used only when no
            // item was found.
            var offsets: y_2? = if (colors.size > 0) {
                y_2(colors, positions)
            } else {
                null
            }
            if (offsets == null) {
                offsets = if (useCenterColor) {
                    y_2(
                        startColor,
                        centerColor,
                        endColor
                    )
                } else {
                    y_2(startColor, endColor)
                }
            }
            val tile: Shader.TileMode
            // A tileMode of 1 repeats, 2 mirrors and any other value clamps; sweep gradients take
            // no tile mode.
            tile = if (tileMode == 1) Shader.TileMode.REPEAT else if (tileMode == 2) Shader.TileMode.MIRROR else Shader.TileMode.CLAMP
            val shader: Shader
            if (type == 1) {
                // A radial gradient needs a radius above 0, so a missing gradientRadius, read as
                // 0, throws.
                if (gradientRadius <= 0) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' "
                            + "attribute with radial type")
                }
                shader = RadialGradient(
                    centerX, centerY, gradientRadius, offsets.c as IntArray, offsets.d as FloatArray?,
                    tile
                )
            } else if (type == 2) {
                shader = SweepGradient(centerX, centerY, offsets.c as IntArray, offsets.d as FloatArray?)
            } else {
                shader = LinearGradient(
                    startX, startY, endX, endY, offsets.c as IntArray, offsets.d as FloatArray?, tile
                )
            }
            // No state list is kept, so isStateful2 is false for gradients and onStateChanged
            // never changes their color.
            return GradientColor(0, shader, null, 0)
        }
    }
}
