/*
 * Ring indicator whose arc tracks a value out of 100. setProgress either stores the value at once
 * or runs a ValueAnimator that writes each frame's value and redraws; onDraw recomputes the ring's
 * bounds from the current size on every pass. The colour setters redraw at once.
 */
package com.custom.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring progress: a full background circle, and over it an arc from the top covering progress out
 * of 100.
 */
class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 10 dp in pixels, so the ring has the same visible thickness at any screen density; at
        // density 3 that is 30 px.
        strokeWidth = 10 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Reused on each draw so onDraw allocates nothing.
     */
    private val oval = RectF()
    private var backgroundCircleColor = Color.LTGRAY
    private var progressColor = Color.RED
    /**
     * Not clamped; the arc covers 360 × progress / 100 degrees.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * With [animate] the arc moves from the shown value to [value] over 800 ms.
     */
    fun setProgress(value: Float, animate: Boolean) {
        // Cancelling first keeps a running animation from overwriting the new value on its next
        // frame.
        animator?.cancel()
        if (!animate) {
            progress = value
            invalidate()
            return
        }
        // Starts from the value on screen, so a change during an animation continues from where
        // the arc is.
        animator = ValueAnimator.ofFloat(progress, value).apply {
            duration = 800
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setBackgroundCircleColor(color: Int) {
        backgroundCircleColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the thick line inside the view; with a 30 px stroke
        // the oval is 15 px in from each edge, and without this the ring's edges would be cut off.
        val half = paint.strokeWidth / 2
        oval.set(half, half, width - half, height - half)
        paint.color = backgroundCircleColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = progressColor
        // -90 degrees is the top and a positive sweep runs clockwise, so progress 25 sweeps 90
        // degrees to the right side.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint)
    }
}
