package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object DayMonthFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Zero-padded with a trailing dot, e.g. 5 March gives 05.03.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("dd.MM.", Locale.getDefault())
}
