/*
 * Fills a rounded rectangle with a vertical cyan gradient and darkens the part to the right of a
 * percentage point. It then outlines the rectangle with a translucent white stroke. setPercent
 * turns a 0–100 value into the fraction used by onDraw and requests a redraw.
 */
package com.calvetec.charging.animation.screen.superbattery.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt

class PercentColorView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Fraction of the width that stays lit; the default is half.
     */
    private var percent = 0.5f
    val fillPaint = Paint()
    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = "#66FFFFFF".toColorInt()
        strokeWidth = 2f
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both shaders are rebuilt on each draw from the current size, so they follow resizing.
        val w = width.toFloat()
        val h = height.toFloat()

        // 1. Gradient dọc theo chiều cao
        val squareGradient = LinearGradient(
            0f, 0f,
            0f, h,
            intArrayOf("#47E6FF".toColorInt(), "#00D0FF".toColorInt()),
            null, Shader.TileMode.CLAMP
        )

        // 2. Phủ màu tối lên phần nằm sau vị trí percent
        val fadeAlphaGradient = LinearGradient(
            0f, 0f, w, 0f,
            intArrayOf(Color.TRANSPARENT, "#161F1E".toColorInt()),
            floatArrayOf(percent, percent), Shader.TileMode.CLAMP
        )


        // Combine
        val finalShader = ComposeShader(
            squareGradient, fadeAlphaGradient, android.graphics.PorterDuff.Mode.SRC_OVER
        )
        // The dark overlay sits over the gradient. Both of its stops lie at percent, so the color
        // switches sharply from clear to dark at x = percent × width; percent 0.3 on a 200px view
        // puts the edge at 60px.
        fillPaint.shader = finalShader


        val rect = RectF(0f, 0f, w, h)
        canvas.drawRoundRect(rect, 60f, 60f, fillPaint)
        canvas.drawRoundRect(rect, 60f, 60f, strokePaint) // Vẽ viền trắng ngoài
    }

    fun setPercent(percentValue: Float) {
        // Takes a percentage: 45 gives 0.45. Values outside 0–100 are clamped, so 130 leaves the
        // whole shape lit.
        percent = (percentValue/100).coerceIn(0f, 1f)
        invalidate()
    }
}
