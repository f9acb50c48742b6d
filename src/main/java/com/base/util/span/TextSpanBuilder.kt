package com.base.util.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a TextView's text part by part; setColor and setSpan apply to the last appended part.
 */
class TextSpanBuilder private constructor(private val tv: TextView) {
    private val text = SpannableStringBuilder()
    private var partStart = 0

    companion object {
        fun of(tv: TextView): TextSpanBuilder {
            return TextSpanBuilder(tv)
        }
    }

    fun append(part: CharSequence) {
        partStart = text.length
        text.append(part)
    }

    fun setColor(color: Int) {
        setSpan(ForegroundColorSpan(color))
    }

    fun setSpan(span: Any) {
        text.setSpan(span, partStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sets the text; the movement method makes its ClickableSpans respond to taps.
     */
    fun build() {
        tv.text = text
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
