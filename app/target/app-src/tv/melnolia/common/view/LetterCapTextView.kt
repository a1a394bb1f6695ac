package tv.melnolia.common.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.widget.TextView
import tv.melnolia.common.util.capFirst

class LetterCapTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text is replaced by an empty string before capFirst, so super never receives null.
        val capitalized = text?.capFirst() ?: ""
        super.setText(capitalized, type)
    }
}
