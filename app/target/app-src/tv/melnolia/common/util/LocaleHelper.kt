package tv.melnolia.common.util

import java.util.Locale

object LocaleHelper {
    val CZECH = Locale("cs", "CZ")
    val SLOVAK = Locale("sk", "SK")
    val ENGLISH = Locale("en", "US")
    val GERMAN = Locale("de", "DE")

    /**
     * Matches bare lowercase codes only; "cs-CZ", "CS" or unknown codes return null.
     */
    fun parse(locale: String): Locale? = when(locale) {
        "cs" -> CZECH
        "sk" -> SLOVAK
        "en" -> ENGLISH
        "de" -> GERMAN
        else -> null
    }
}
