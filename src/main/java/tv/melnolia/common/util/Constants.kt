/*
 * Holds compile-time build flags plus endpoint, search paging, HTTP status, channel-number and
 * timing constants shared across the app. The API base URL is the only value resolved at runtime.
 */
package tv.melnolia.common.util

@Suppress("ConstantConditionIf", "ConstConditionalExpressionLiteral")
object Constants {
    const val RELEASE = true
    const val BETA = false
    const val ALPHA = false
    const val DEBUG = false

    private const val API_URL_RELEASE = "https://api.streaming.example"
    private const val API_URL_BETA = "https://api.streaming.example"
    private const val API_URL_ALPHA = API_URL_BETA

    /**
     * When the melnolia.api.url system property is set, it wins. Otherwise the first true flag
     * among RELEASE, BETA and ALPHA picks the URL, and the initializer throws if all three are
     * false.
     */
    val API_URL = System.getProperty("melnolia.api.url") ?: when {
        RELEASE -> API_URL_RELEASE
        BETA -> API_URL_BETA
        ALPHA -> API_URL_ALPHA
        else -> throw RuntimeException()
    }

    const val RED_CURRENT_VERSION = "3.1"
    const val RED_VIEW = "mobile_search"
    const val SEARCH_LIMIT = 30

    const val HTTP_CODE_ERROR = 403
    const val HTTP_CODE_INVALID_CRED = 403
    const val HTTP_CODE_LOGOUT = 404

    const val MAX_CHANNEL_NUMBER = 999

    const val IMAGE_DELAY = 10
    /**
     * Derived from IMAGE_DELAY: 1000 * 10 = 10000 ms.
     */
    const val IMAGE_DELAY_MILLIS = 1000 * IMAGE_DELAY
    const val SYNC_SPLASH_DELAY = 60

    const val SEEK_TIME = 15

    const val TIMESHIFT_TIME = 5
    const val SEEK_MAX_MULTIPLIER = 12
    const val SEEK_JUMP_DELAY_BOUND = 15

    const val MINIMAL_SESSION_DELAY = 60L
}
