/*
 * Draws a draggable thumb on a circle around the view's center and turns its position into a 0–100
 * count. A touch that starts on the thumb begins a drag. Each touch point becomes an angle, kept
 * in radians in angle, which places the thumb, and in degrees in sliderValue, which sets the
 * count. On every update the listener's activity writes the count to shared preferences, and every
 * touch event triggers a redraw. The center and radius come from onSizeChanged, so they are zero
 * until the view is first sized.
 */
package com.calvetec.charging.animation.screen.superbattery.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import callback.OnSliderMovedListener
import com.calvetec.charging.animation.screen.superbattery.R
import handlers.SliderListenerImpl
import res.StyleableAttrs
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

open class CircularSlider : View {
    /**
     * Distance in px from the center to the thumb point, set in onSizeChanged.
     */
    private var radius = 0
    private var thumbDrawable: Drawable? = null
    private var ringDrawable: Drawable? = null
    private var thumbX: Int = 0
    private var thumbY: Int = 0
    private var thumbSize: Int = 0
    private var padding = 0
    private var centerX: Int = 0
    private var centerY: Int = 0

    private var startAngle = 0.0
    /**
     * Thumb angle in radians, counterclockwise from the positive x axis with y up. It starts at
     * 0.0 (right of center) because it is set before the constructor runs, and setStartAngle does
     * not move it.
     */
    private var angle = startAngle
    private var dragging = false
    private var listener: OnSliderMovedListener? = null
    private var gradientColors: IntArray? = null
    /**
     * Threshold compared with the shown count in onDraw. It is only read here, so the owner must
     * set it.
     */
    var battery = 0
    /**
     * Touch angle in degrees, in [0, 360), with 90 straight above the center.
     */
    var sliderValue = 0.0

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        Paint()
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.circularSlider,
            0,
            0
        )


        // Attributes are read by index into StyleableAttrs.circularSlider. The start angle
        // defaults to π/2, which is straight up.
        val startAngleVal = a.getFloat(
            4,
            (0.5 * PI).toFloat()
        )
        val thumbSize = a.getDimensionPixelSize(
            7,
            50
        )

        val thumbColor = a.getColor(5, Color.GRAY)

        val thickness = a.getDimensionPixelSize(3, 20)
        val color = a.getColor(1, Color.RED)



        val gradient = a.getString(
            2
        )


        val thumb = a.getDrawable(
            6
        )

        setStartAngle(startAngleVal.toDouble())
        setBorderThickness(thickness)
        setBorderColor(color)
        if (gradient != null) {
            // A string such as "#FF0000;#00FF00;" gives two colors, since trailing empty pieces
            // are dropped. Color.parseColor throws on text it cannot parse.
            setBorderGradientColors(gradient.split(";").dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        setThumbSize(thumbSize)
        setThumbImage(thumb)
        setThumbColor(thumbColor)
        // The mean of the six padding values becomes one inset subtracted from the radius; 12px
        // everywhere gives 12.
        setPadding(
            (getPaddingLeft() + getPaddingRight() + getPaddingBottom() + getPaddingTop() + getPaddingEnd() + getPaddingStart()) / 6
        )
        a.recycle()
    }

    fun setThumbColor(thumbColor: Int) {


    }

    fun setBorderColor(color: Int) {


    }

    fun setBorderThickness(thickness: Int) {

    }

    fun setAngle(angle: Double) {
        this.angle = angle
    }

    fun setOnSliderMovedListener(listener: OnSliderMovedListener?) {
        this.listener = listener
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    fun setStartAngle(startAngle: Double) {
        this.startAngle = startAngle
    }

    fun setThumbImage(thumbImage: Drawable?) {
        thumbDrawable = thumbImage
    }

    fun setThumbSize(thumbSize: Int) {
        this.thumbSize = thumbSize
    }

    fun setPosition(pos: Double) {
        // Maps a fraction of a full turn onto angle, offset by startAngle: with startAngle π/2,
        // pos 0.25 gives π. Values outside [0, 1] are ignored. Only angle changes, so sliderValue
        // and the drawn count keep their old values until the next touch.
        if (pos >= 0.0 && pos <= 1.0) {
            angle = 2f * Math.PI * pos + startAngle
        }
    }

    fun setBorderGradientColors(stringColors: Array<String>) {
        gradientColors = IntArray(stringColors.size)
        for (i in stringColors.indices) {
            gradientColors!![i] =
                Color.parseColor(stringColors[i])
        }
    }

    fun setBorderGradientColors(colors: IntArray?) {
        if (colors == null) {
            gradientColors = null
            return
        }
        gradientColors = colors.clone()

        SweepGradient(
            radius.toFloat(),
            radius.toFloat(),
            gradientColors!!,
            null
        )
    }

    fun updateFromPoint(x: Int, y: Int) {
        // dy is flipped because screen y grows downward. acos yields 0 to π, so points below the
        // center are reflected to 2π minus that, which covers the full circle.
        val dx: Int = x - centerX
        val dy: Int = centerY - y

        angle = acos(dx / sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)))
        if (dy < 0) {
            angle = (2.0 * Math.PI) - angle
        }

        // atan2 returns (−π, π], and adding 2π to negatives puts sliderValue in [0, 360). A touch
        // straight above the center gives angle π/2 and sliderValue 90.
        val rawAngle = atan2(
            dy.toDouble(),
            dx.toDouble()
        )
        sliderValue = Math.toDegrees(if (rawAngle < 0) rawAngle + 2.0 * Math.PI else rawAngle)
        if (sliderValue < 0) {
            sliderValue += 360
        }

        val sliderListener = listener
        if (sliderListener != null) {
            // The listener must be a SliderListenerImpl or the cast throws ClassCastException. The
            // stored count uses the same formula as onDraw: sliderValue 90 gives 100 − 25 = 75.
            val activity = (sliderListener as SliderListenerImpl).activity
            val preferenceHelper = activity.preferenceHelper
            val count = 100 - (activity.binding.circularSlider.sliderValue / 360 * 100).roundToInt()
            preferenceHelper.getPreferences().edit().putInt("int_count_battery", count).apply()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Count for the thumb: 0° gives 100, 90° gives 75, 180° gives 50.
        val value = (100 - Math.round(sliderValue / 360.0 * 100.0).toInt())
        val textToShow = "$value"
            // y is subtracted because angle runs counterclockwise with y up, while canvas y grows
            // downward.
            thumbX = (centerX + radius * cos(angle)).toInt()
            thumbY = (centerY - radius * sin(angle)).toInt()
            Log.d("ttn","count : $value")
            Log.d("ttn","getBattery() : $battery")
            // At or below battery the mute image is used and no count text is drawn. Above it, the
            // bell image and the count appear.
            if(value <= battery) {
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.img_mute)
                Log.d("ttn", "mAngle1: ${String.format("%.3f", angle)}")
            }else {
                thumbDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_bell_2
                    )
                Log.d("ttn", "mAngle2: ${String.format("%.3f", angle)}")
            }
        ringDrawable = ContextCompat.getDrawable(context, R.drawable.img_circular_1)
        // Thumb and ring share the same square bounds, thumbSize wide and centred on the thumb
        // point.
        thumbDrawable!!.setBounds(thumbX - thumbSize / 2, thumbY - thumbSize / 2, thumbX + thumbSize / 2, thumbY + thumbSize / 2)
        thumbDrawable!!.draw(canvas)
        ringDrawable!!.setBounds(thumbX - thumbSize / 2, thumbY - thumbSize / 2, thumbX + thumbSize / 2, thumbY + thumbSize / 2)
            canvas.save()
            // số lần quay của thumbnail
            canvas.rotate(0f, thumbX.toFloat(), thumbY.toFloat())
            thumbDrawable!!.draw(canvas)
            canvas.restore()
            canvas.save()
            // vòng tròn nằm ngoài
            val calculatedDegree = (sliderValue - 90).toInt()
            val adjustedFullCircleDegree = if(calculatedDegree < 0) calculatedDegree + 360 else calculatedDegree
            var degreesToRotate = (360 - adjustedFullCircleDegree).toFloat()

            canvas.rotate(degreesToRotate, thumbX.toFloat(), thumbY.toFloat())
            ringDrawable!!.draw(canvas)
            canvas.restore()
            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 22f
            paint.textAlign = Paint.Align.CENTER

            val x = thumbX.toFloat()
            val y = thumbY.toFloat()

            val textYOffset = paint.textSize/2f

            canvas.save()
            // The text origin moves to the thumb point plus half the text size (11px down). The
            // canvas then turns 90° clockwise, so the number reads sideways.
            canvas.translate(x, y + textYOffset)
            canvas.rotate(90f)
            if(value > battery) // Kiểm tra giá trị battery
            canvas.drawText(textToShow, -10f, 10f, paint) // draw text

            canvas.restore()

    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldW: Int,
        oldH: Int
    ) {
        // The radius is the smaller side divided by 2.5, minus padding. A 500×400 view with
        // padding 10 gives 160 − 10 = 150, centred at (250, 200).
        val min = min(w, h)
        val xPad = (w - min) / 2
        val yPad = (h - min) / 2

        centerX = w / 2
        centerY = h / 2
        radius = (min / 2.5).toInt() - padding

        if (gradientColors != null) {
            SweepGradient(
                centerX.toFloat(), centerY.toFloat(), gradientColors!!, null
            )
        }

        super.onSizeChanged(w, h, oldW, oldH)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val userTouchX = event.x.toInt()
                val userTouchY = event.y.toInt()
                // The hit box reaches thumbSize on each side of the thumb point, twice the drawn
                // half-size, and its edges are excluded.
                val touched =
                    userTouchX < thumbX + thumbSize && userTouchX > thumbX - thumbSize && userTouchY < thumbY + thumbSize && userTouchY > thumbY - thumbSize

                if (touched) {
                    // Stops scrolling parents from taking over the drag until ACTION_UP or
                    // ACTION_CANCEL.
                    parent.requestDisallowInterceptTouchEvent(true)
                    dragging = true
                    updateFromPoint(userTouchX, userTouchY)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    updateFromPoint(event.x.toInt(), event.y.toInt())
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                dragging = false
            }
        }
        // Every event redraws and returns true, so the view keeps receiving the gesture even when
        // the first touch missed the thumb.
        invalidate()
        return true
    }
}
