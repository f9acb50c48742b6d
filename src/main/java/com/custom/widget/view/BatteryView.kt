package com.custom.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A battery outline with a cap on the right, filled from the left to the level; 20% and below
 * fill red, above that green.
 */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /** The level drawn, 0–100. */
    var level = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setProgress(percent: Int) {
        level = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val line = height / 12f
        val body = width - width / 12f
        paint.color = Color.GRAY
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = line
        canvas.drawRect(line / 2, line / 2, body - line / 2, height - line / 2, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body, height / 3f, width.toFloat(), height * 2 / 3f, paint)
        paint.color = if (level <= 20) Color.RED else Color.parseColor("#55DC2B")
        canvas.drawRect(line * 2, line * 2, line * 2 + (body - line * 4) * level / 100f, height - line * 2, paint)
    }
}
