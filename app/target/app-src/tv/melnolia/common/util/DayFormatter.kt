package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object DayFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Two lines: day of month, then short day name, e.g. 5 and Mon.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("d\nEE", Locale.getDefault())
}
