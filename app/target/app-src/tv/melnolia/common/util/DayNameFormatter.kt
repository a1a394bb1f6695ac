package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object DayNameFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Short day name in the default locale, e.g. Mon in English.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("EE", Locale.getDefault())
}
