/*
 * Draws a filled wave whose height follows level over max; the setters store a value and
 * invalidate, and onDraw rebuilds one closed path on every pass.
 */
package com.custom.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * Water filling the view from the bottom up to value / maxValue of its height, its surface one
 * sine wave across the width.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var level = 0f
    private var max = 100f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#AA55DC2B") }
    private val path = Path()

    fun setValue(value: Float) {
        level = value
        invalidate()
    }

    fun setMaxValue(maxValue: Float) {
        max = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The fill ratio is clamped to 0..1 so the surface stays inside the view; level 25 of 100
        // on a 400 px view puts it at y 300.
        val surface = height * (1 - (level / max).coerceIn(0f, 1f))
        // The surface rises and falls by a thirtieth of the height around that line.
        val amplitude = height / 30f
        // The path object is reused across draws, so the old outline has to be cleared first.
        path.reset()
        path.moveTo(0f, height.toFloat())
        // Samples every 4 px; because x / width runs from 0 to 1, the surface spans exactly one
        // sine period.
        for (x in 0..width step 4) {
            path.lineTo(x.toFloat(), surface + amplitude * sin(2 * PI * x / width).toFloat())
        }
        // Reaches the bottom-right corner even when the width is not a multiple of 4, so the fill
        // meets the right edge before the path closes.
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
