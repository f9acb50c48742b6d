package com.custom.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * A TextView that counts from one number to another once it is shown. Text set from outside
 * stops a running count, so the count never overwrites it.
 */
class CountNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var animator: ValueAnimator? = null
    private var countDuration = 1000L

    fun setDuration(duration: Long) {
        countDuration = duration
    }

    /** The count shows as many decimals as [to] has, and starts after the current calls. */
    fun setNumberRange(from: String, to: String) {
        val format = "%." + to.substringAfter('.', "").length + "f"
        post {
            animator?.cancel()
            val count = ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).setDuration(countDuration)
            count.addUpdateListener {
                super.setText(String.format(Locale.US, format, it.animatedValue as Float), TextView.BufferType.NORMAL)
            }
            animator = count
            count.start()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        animator?.cancel()
        super.setText(text, type)
    }
}
