/*
 * Robolectric tests for GradientColor, a class that here serves several roles. It parses color
 * resources into linear or radial shaders and selector colors, checked through private Shader
 * fields. It trims long stack traces with a list of strategies. It prints a JSON path from
 * parallel arrays of levels and indices, with mDefaultColor as the current depth.
 */
package app.gradient

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import app.marker.Sentinel
import app.trace.StackTraceTransformer
import com.calvetec.charging.animation.screen.superbattery.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserException

/** L5: gradient and selector color resources, stack trace trimming, and the JSON path text. */
@RunWith(RobolectricTestRunner::class)
class GradientColorTest {
    private val res = RuntimeEnvironment.getApplication().resources

    /**
     * Reads a private field of the platform shader by reflection, so the parsed colors can be
     * compared.
     */
    private fun Shader.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * Turns ARGB ints into packed long colors, the form the shader stores.
     */
    private fun packed(vararg colors: Long) = colors.map { Color.pack(it.toInt()) }.toLongArray()

    @Test
    fun gradientResourcesBecomeShaders() {
        val linear = GradientColor.createFromXml(res, R.color.sample_gradient_linear, null)
        val shader = linear.mShader as LinearGradient
        assertNull(linear.mColorStateList)
        // The <item>s give the colors and offsets.
        assertArrayEquals(packed(0xFFFF0000, 0xFF00FF00, 0xFF0000FF), shader.field("mColorLongs") as LongArray)
        assertArrayEquals(floatArrayOf(0f, 0.25f, 1f), shader.field("mPositions") as FloatArray, 0f)
        // The three items give offsets 0, 0.25 and 1, and the tile mode is REPEAT.
        assertEquals(Shader.TileMode.REPEAT, shader.field("mTileMode"))

        val radial = GradientColor.createFromXml(res, R.color.sample_gradient_radial, null).mShader as RadialGradient
        assertArrayEquals(packed(0xFF000000, 0xFF808080, 0xFFFFFFFF), radial.field("mColorLongs") as LongArray)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 1f), radial.field("mPositions") as FloatArray, 0f)
        assertEquals(30f, radial.field("mRadius"))
        assertEquals(Shader.TileMode.MIRROR, radial.field("mTileMode"))

        val missing = assertThrows(XmlPullParserException::class.java) {
            // A radial gradient without a radius is rejected while parsing.
            GradientColor.createFromXml(res, R.color.sample_gradient_radial_no_radius, null)
        }
        assertEquals("<gradient> tag requires 'gradientRadius' attribute with radial type", missing.message)
        val other = assertThrows(XmlPullParserException::class.java) {
            // A layout is not a complex color resource, so its root tag is refused.
            GradientColor.createFromXml(res, R.layout.dialog_rating_app, null)
        }
        assertTrue(other.message!!.contains("unsupported complex color tag"))
    }

    @Test
    fun selectorResourceFollowsViewState() {
        val color = GradientColor.createFromXml(res, R.color.sample_color_selector, null)
        assertNull(color.mShader)
        assertEquals(0xFF445566.toInt(), color.mDefaultColor)
        assertTrue(color.isStateful2())
        val pressed = intArrayOf(android.R.attr.state_pressed)
        // The first pressed state changes the color and returns true; repeating the same state
        // returns false.
        assertTrue(color.onStateChanged(pressed))
        assertEquals(0xFF112233.toInt(), color.mDefaultColor)
        assertFalse(color.onStateChanged(pressed))
    }

    @Test
    fun tracesOverTheLimitAreTrimmed() {
        fun trace(size: Int) = Array(size) { StackTraceElement("C", "m$it", "F", it) }
        val seen = ArrayList<Int>()
        fun strategy(result: Int): StackTraceTransformer = object : StackTraceTransformer {
            override fun transform(elements: Array<StackTraceElement>): Array<StackTraceElement> {
                seen.add(elements.size)
                return elements.copyOf(result).requireNoNulls()
            }
        }
        val short = trace(1024)
        // 1024 frames is within the limit, so the same array comes back and no strategy runs.
        assertSame(short, GradientColor(arrayOf(strategy(1))).transform(short))
        assertTrue(seen.isEmpty())

        // Each strategy starts from the full trace; the first one within the limit wins.
        val long = trace(3000)
        // The first strategy leaves 2000 frames, still over the limit. The second leaves 1000, so
        // it is used and the third never runs.
        assertEquals(1000, GradientColor(arrayOf(strategy(2000), strategy(1000), strategy(10))).transform(long).size)
        assertEquals(listOf(3000, 3000), seen)

        // None within the limit: the first and last 512 frames of the last strategy's trace are kept.
        val kept = GradientColor(arrayOf(strategy(2000))).transform(long)
        assertEquals(1024, kept.size)
        assertEquals("m511", kept[511].methodName)
        assertEquals("m1488", kept[512].methodName)
        assertEquals("m1999", kept[1023].methodName)
    }

    @Test
    fun pathPrintsEachLevel() {
        val path = GradientColor()
        // An empty path prints only the root "$".
        assertEquals("$", path.toString())
        val list: SerialDescriptor = ListSerializer(Int.serializer()).descriptor
        val box: SerialDescriptor = buildClassSerialDescriptor("Box") {
            element("name", String.serializer().descriptor)
            element("items", list)
        }
        val levels = path.mShader as Array<Any?>
        val indices = path.mColorStateList as IntArray
        // The class level with index 1 prints ".items", the list with index 2 prints "[2]" and the
        // string prints "['key']". The marker and the entries after it add nothing here.
        levels[0] = box; indices[0] = 1
        levels[1] = list; indices[1] = 2
        levels[2] = "key"
        levels[3] = Sentinel.MARKER
        levels[4] = list
        path.mDefaultColor = 4
        assertEquals("$.items[2]['key']", path.toString())
        // An index of -1 on the class level drops its element name from the output.
        indices[0] = -1
        assertEquals("$[2]['key']", path.toString())

        path.mDefaultColor = 8
        // With depth 8, resize grows both arrays to 16 entries.
        path.resize()
        assertEquals(16, (path.mShader as Array<*>).size)
        assertEquals(16, (path.mColorStateList as IntArray).size)
    }
}
