/*
 * Switches a TextView between a cut text and the whole text, each ending in a coloured, tappable
 * label whose tap rebuilds the text in the other form. addReadMoreTo decides once whether a label
 * is needed. showLess and showMore then call each other through the click handlers that
 * appendLabel attaches, and the Builder supplies the limit, labels and colours.
 */
package tv.melnolia.android.util

import android.content.Context
import android.support.annotation.ColorInt
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import tv.melnolia.android.R
import tv.melnolia.common.util.getCompatColor

/**
 * Shortens a text longer than textLength characters and ends it with a more label; tapping the
 * label shows the whole text ended with a less label, which shortens it again.
 */
class ReadMoreOption private constructor(
        private val textLength: Int,
        private val moreLabel: String,
        private val lessLabel: String,
        @ColorInt private val moreLabelColor: Int,
        @ColorInt private val lessLabelColor: Int
) {

    fun addReadMoreTo(textView: TextView, text: CharSequence) {
        // A text at or under the limit is set as plain text, with no label and no tap handling.
        // For example, with the limit at 100, a 100-character text is shown as it is.
        if (text.length <= textLength) {
            textView.text = text
            return
        }
        // Without this movement method the TextView would not pass taps on to the ClickableSpan,
        // and the label would not react.
        textView.movementMethod = LinkMovementMethod.getInstance()
        showLess(textView, text)
    }

    private fun showLess(textView: TextView, text: CharSequence) {
        // With the limit at 100 and a 250-character text, this keeps characters 0 to 99, then the
        // ellipsis and a space, then the more label.
        val shortened = SpannableStringBuilder(text.subSequence(0, textLength)).append("… ")
        appendLabel(shortened, moreLabel, moreLabelColor) { showMore(textView, text) }
        textView.setText(shortened, TextView.BufferType.SPANNABLE)
    }

    private fun showMore(textView: TextView, text: CharSequence) {
        val whole = SpannableStringBuilder(text).append(" ")
        appendLabel(whole, lessLabel, lessLabelColor) { showLess(textView, text) }
        textView.setText(whole, TextView.BufferType.SPANNABLE)
    }

    private fun appendLabel(builder: SpannableStringBuilder, label: String, @ColorInt color: Int, onClick: () -> Unit) {
        // The span covers exactly the label: it runs from the builder's length before appending to
        // its length after.
        val start = builder.length
        builder.append(label)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // Removes the link's default underline and draws the label in the colour passed
                // for it.
                ds.isUnderlineText = false
                ds.color = color
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Unset values fall back to 100 characters, the app's more and less texts and its accent colour.
     */
    class Builder(context: Context) {
        private var textLength = 100
        private var moreLabel = context.getString(R.string.text_more)
        private var lessLabel = context.getString(R.string.text_less)
        private var moreLabelColor = context.getCompatColor(R.color.colorAccent)
        private var lessLabelColor = context.getCompatColor(R.color.colorAccent)

        /**
         * Each setter returns the builder through apply, so calls can be chained before build.
         */
        fun textLength(length: Int) = apply { textLength = length }

        fun moreLabel(label: String) = apply { moreLabel = label }

        fun lessLabel(label: String) = apply { lessLabel = label }

        fun moreLabelColor(@ColorInt color: Int) = apply { moreLabelColor = color }

        fun lessLabelColor(@ColorInt color: Int) = apply { lessLabelColor = color }

        fun build() = ReadMoreOption(textLength, moreLabel, lessLabel, moreLabelColor, lessLabelColor)
    }
}
