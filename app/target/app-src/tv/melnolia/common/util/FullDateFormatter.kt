package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object FullDateFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Full day and month names, e.g. Monday 05. March in English.
     */
    override operator fun invoke():SimpleDateFormat = SimpleDateFormat("EEEE dd. MMMM", Locale.getDefault())
}
