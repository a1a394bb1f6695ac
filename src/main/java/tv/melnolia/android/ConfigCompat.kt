/*
 * Keeps one string, exposed as token and stored under key local_pairing_code, in a named Kotpref
 * preferences file.
 */
package tv.melnolia.android

import com.chibatching.kotpref.KotprefModel

object ConfigCompat : KotprefModel() {
    private val PREF_NAME: String = "tv.melnolia.android" + ".hdinternet_preferences"

    override val kotprefName: String
        get() = PREF_NAME

    var token by stringPref(key = "local_pairing_code")

}
