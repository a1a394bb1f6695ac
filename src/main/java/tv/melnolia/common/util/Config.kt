/*
 * Holds the app's persistent settings as a singleton whose delegated properties each read and
 * write one key in a preferences file named config. Login state comes from whether the stored
 * token is empty, and logout writes most keys back to fixed values. The EPG scroll position is
 * saved together with an expiry timestamp one hour past now, and isStateExpired and
 * setStateExpired read and change that expiry. The remaining members read brand, API URL,
 * orientation and tablet flags from the Android context resources.
 */
package tv.melnolia.common.util

import android.content.res.Configuration
import com.chibatching.kotpref.KotprefModel
import tv.melnolia.common.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
object Config : KotprefModel() {
    /**
     * Every delegated property below is stored in the preferences file with this name.
     */
    override val kotprefName: String = "config"

    var token by stringPref( key = "token") // token stored always as plain text

    /**
     * 7*24 is 168 hours, one week; logout writes the same value back.
     */
    var epgHoursBack by intPref( default = 7*24, key = "epgHoursBack") // amount of hours of the overall EPG caching in past
    var epgHoursForward by intPref(default = 7*24, key = "")           // amount of hours of the overall EPG caching in future

    var pvrEnabled by booleanPref( default = true, key = "pvrEnabled")     // is pvr functionality enabled
    var pvrTotalMinutes by intPref(key = "pvrTotalMinutes")

    var redCacheUrl by stringPref( key = "red_cache_url")

    /**
     * Defaults to -1, and logout writes -1 back rather than 0.
     */
    var lastBaseApiSyncTimestamp by longPref( default = -1L, key = "lastBaseApiSyncTimestamp")

    var channelsApiString by stringPref( key = "channelsApiString")
    var prescroll by booleanPref( default = true, key = "prescrollEnabled")
    var demonUrl by stringPref( key = "demonUrl")
    var demonRegistrationSuffix by stringPref( key = "demonRegistrationSuffix")
    var demonUpdateSuffix by stringPref( key = "demonUpdateSuffix")
    var supervisorUrl by stringPref( key = "supervisorUrl")
    var supervisorUrlSuffix by stringPref( key = "supervisorUrlSuffix")
    var sessionId by stringPref( key = "sessionId")
    var sessionDuration by longPref( key = "sessionDuration")
    var sessionValidUntil by longPref( key = "sessionValidUntil")

    var imageServer by stringPref( key = "imageServer")

    var streamThumbnailUrl by stringPref( key = "streamThumbnailUrl")
    var streamThumbnailUrlSuffix by stringPref( key = "streamThumbnailUrlSuffix")

    var lastChannelId by longPref( key = "lastChannelId")

    var nextEpgChangesSyncTimestamp by longPref( key = "nextEpgChangesSyncTimestamp")   // when we should load epg changes for today
    var lastEpgSyncTimestamp by longPref( key = "lastEpgSyncTimestamp")   // time of the last EPG sync

    var locale by stringPref( default = "en", key = "locale")

    var syncComplete by booleanPref( default = false, key = "syncComplete")

    var devicePairingCompleted by booleanPref( default = false, key = "devicePairingCompleted")

    ////////////////////////////////
    // EPG state
    ////////////////////////////////
    var epgStateX by intPref( key = "epgStateX")
    var epgStateY by intPref( key = "epgStateY")
    var epgStateDay by longPref( key = "epgStateDay")
    var epgStateExpiration by longPref( key = "epgStateExpiration")
    var todaySynced by booleanPref( default = false, key = "todaySynced")
    var channelLogoUrl by stringPref( key = "channelLogoUrl")
    var channelLogoUrlSuffix by stringPref( key = "channelLogoUrlSuffix")
    var lastQuery by stringPref( key = "lastQuery")

    /**
     * Parsed once when the object is first initialized, so later writes to locale do not change
     * this value.
     */
    val selectedLocale: Locale? = LocaleHelper.parse(locale)

    var lastRecordingVisiblePosition by intPref( key = "lastRecordingVisiblePosition")
    var channelsOrderList by stringPref( key = "channelsOrderList")
    var updateChannelsPosition by booleanPref( key = "updateChannelsPosition")

    fun isUserLoggedIn(): Boolean {
        // After logout the token is empty, so this returns false until a new token is stored.
        return token.isNotEmpty()
    }

    fun logout() {
        // Most keys get their declared default again, but locale becomes empty instead of en.
        // sessionDuration, syncComplete, todaySynced, lastQuery and the EPG scroll fields keep
        // their stored values.
        token = ""
        epgHoursBack = 7*24
        epgHoursForward = 7*24
        pvrEnabled = true
        pvrTotalMinutes = 0
        redCacheUrl = ""
        lastBaseApiSyncTimestamp = -1L
        channelsApiString = ""
        prescroll = true
        demonUrl = ""
        demonRegistrationSuffix = ""
        demonUpdateSuffix = ""
        supervisorUrl = ""
        supervisorUrlSuffix = ""
        sessionId = ""
        sessionValidUntil = 0L
        imageServer = ""
        streamThumbnailUrl = ""
        streamThumbnailUrlSuffix = ""
        lastChannelId = 0L
        nextEpgChangesSyncTimestamp = 0L
        lastEpgSyncTimestamp = 0L
        locale = ""
        devicePairingCompleted = false
        channelsOrderList = ""
        updateChannelsPosition = false
    }

    // EPG state functions

    // sets epg state information and expiration date 1 hour after current time
    fun setEpgState(scrollX: Int, scrollY: Int, timeInMillis: Long?) {
        epgStateX = scrollX
        epgStateY = scrollY
        // A null time stores now as the EPG day.
        epgStateDay = timeInMillis ?: now
        // TimeUnit gives 3,600,000 ms, so the saved state counts as fresh for one hour.
        epgStateExpiration = now + TimeUnit.HOURS.toMillis(1)
    }

    fun getBrandId(): Int {
        // toInt throws NumberFormatException if the brand_id resource is not a plain integer
        // string.
        return context.getString(R.string.brand_id).toInt()
    }

    fun getMainApiUrl(): String {
        // A melnolia.api.url JVM system property, when set, takes precedence over the bundled
        // resource.
        return System.getProperty("melnolia.api.url") ?: context.getString(R.string.main_api_url)
    }

    val isLandscape: Boolean
        get() = (context.getResources().configuration.orientation
                == Configuration.ORIENTATION_LANDSCAPE)

    val isTablet: Boolean
        get() = context.getResources().getBoolean(R.bool.isTablet)

    fun isStateExpired(): Boolean {
        // The comparison is strict, so an expiry exactly equal to now is not yet expired.
        return epgStateExpiration < now
    }

    fun setStateExpired(value: Boolean) {
        // true stores -1, which isStateExpired reports as expired whenever now is above -1. false
        // leaves the current expiry unchanged and does not extend it.
        epgStateExpiration = if (value) -1L else epgStateExpiration
    }

    // is sessionId valid based on stored validity timestamp
    fun isSessionValid(): Boolean {
        // After logout sessionValidUntil is 0, so this returns false whenever now is positive.
        return sessionValidUntil > now
    }

}
