package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object TimeFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * 24-hour clock, zero-padded, e.g. 9:05 pm gives 21:05.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
}
