package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object PartialTimeFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Short day, numeric date and 24-hour time, e.g. Mon 05. 03., 14:30.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("EE dd. MM., HH:mm", Locale.getDefault())
}
