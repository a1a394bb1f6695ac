package tv.melnolia.common.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatter : kotlin.jvm.functions.Function0<SimpleDateFormat> {
    /**
     * Each call builds a new format; "d" gives an unpadded day, e.g. 5.
     */
    override operator fun invoke(): SimpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
}
