/*
 * Synchronizes a TV client with its backend, blocking the calling thread on each network call.
 * First it asks the server what changed since the last sync and reloads settings, channels and
 * recordings as needed. Then it pushes local recording deletions to the server and downloads
 * programme-guide (EPG) data day by day into the database. runInternal resets three flags,
 * getChanges, getSettings and getChannels set them, and syncEpg and run read them, so getChanges,
 * syncDeletedRecords and syncEpg must run in that order. Outcomes are returned as codes and posted
 * on RxBus as SyncFinishedEvent.
 */
package tv.melnolia.common.model.synchronization

import android.os.Build
import android.util.Log

import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.entity.ApiChanges
import tv.melnolia.common.model.entity.ApiChangesResponse
import tv.melnolia.common.model.entity.ApiChannelGroupsResponse
import tv.melnolia.common.model.entity.ApiChannelProtocol
import tv.melnolia.common.model.entity.ApiChannelResponse
import tv.melnolia.common.model.entity.ApiCompletePairing
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiDeleteRecord
import tv.melnolia.common.model.entity.ApiSettingsResponse
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.ParentalLock
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.calcEpgStartDay
import tv.melnolia.common.util.calcEpgStartTwoHourWindow
import tv.melnolia.common.util.dayEnd
import tv.melnolia.common.util.dayRange

/**
 * Being a singleton, one instance and its three flags serve every caller, and each sync pass
 * resets the flags before using them.
 */
@Singleton
class Synchronization @Inject constructor(
        private val config: Config,
        private val apiDetailServices: ApiDetailServices,
        private val epgDao: EpgDao,
        private val channelDao: ChannelDao,
        private val recordedDao: RecordedDao,
        private val apiServices: ApiServices,
        private val settingsRepo: SettingsRepository,
        private val rxBus: RxBus
) {

    /**
     * Set when no base sync has happened yet, when channels were reloaded, or when the EPG hour
     * window changed; it makes syncEpg wipe the guide and download the whole window instead of
     * extending it.
     */
    private var doCompleteEpgSync = false
    /**
     * Set when settings or channel sources were refetched; run copies it into the success event.
     */
    private var channelsSettingsChanged = false
    /**
     * Set when recordings were refetched; run copies it into the success event as
     * hasRecordedChanged.
     */
    private var pvrsChanged = false

    /**
     * Only a successful pass marks config.syncComplete and posts a success event; failure paths
     * have already posted their own event inside runInternal. When runInternal returns early, the
     * flags still hold the values left by the previous pass.
     */
    fun run(): Int {
        val result = runInternal()
        if (result == SYNC_SUCCESSFUL) {
            config.syncComplete = true
            val syncFinishedEvent = SyncFinishedEvent(RET_SYNC_SUCCESS)
            syncFinishedEvent.hasChannelsSettingsChanged = channelsSettingsChanged
            syncFinishedEvent.hasRecordedChanged = pvrsChanged
            rxBus.post(syncFinishedEvent)
        }
        return result
    }

    private fun runInternal(): Int {
        if (DO_NOT_SYNC) {
            return SYNC_SUCCESSFUL
        }
        // Without a token no network work is done, yet the pass still counts as success.
        if (config.token.isEmpty()) {
            return SYNC_SUCCESSFUL
        }
        try {
            // The flags must be cleared here because the singleton keeps them between passes.
            doCompleteEpgSync = false
            channelsSettingsChanged = false
            pvrsChanged = false
            // Pairing is retried on each pass until the server reports success, because a false
            // result leaves the flag unset.
            if (!config.devicePairingCompleted) {
                config.devicePairingCompleted = completeDevicePairing()
            }
            // A stored timestamp of zero or less means no base sync has happened yet, so the whole
            // EPG window has to be fetched.
            if (config.lastBaseApiSyncTimestamp <= 0L) {
                doCompleteEpgSync = true
            }

            // getChanges must come first, because reloading channels rebuilds
            // config.channelsApiString and sets doCompleteEpgSync, and syncEpg needs both.
            getChanges()
            syncDeletedRecords()
            syncEpg()

        } catch (e: Exception) {
            // Connectivity is checked only after a failure, to choose which event to post. Every
            // failure path returns SYNC_SOFT_ERROR, and SYNC_HARD_ERROR is never returned here.
            if (!isInternetAvailable) {
                logError("No Internet", e)
                rxBus.post(SyncFinishedEvent(RET_SYNC_NO_INTERNET))
                return SYNC_SOFT_ERROR
            } else if (e is HttpException) {
                // Only this response code forwards the server's own message text with the event.
                if (e.code() == Constants.HTTP_CODE_ERROR) {
                    logError("Main error", e)
                    rxBus.post(SyncFinishedEvent(RET_SYNC_ERROR_RESPOSNE, getErrorMessage(e.response().errorBody())))
                    return SYNC_SOFT_ERROR
                } else if (e.code() == Constants.HTTP_CODE_LOGOUT) {
                    logError("Logout", e)
                    rxBus.post(SyncFinishedEvent(RET_SYNC_USER_LOGOUT))
                    return SYNC_SOFT_ERROR
                } else {
                    logError("Cant connect to server", e)
                    rxBus.post(SyncFinishedEvent(RET_SYNC_ERROR_SERVER))
                    return SYNC_SOFT_ERROR
                }
            } else {
                logError("Cant connect to server", e)
                rxBus.post(SyncFinishedEvent(RET_SYNC_ERROR_SERVER))
                return SYNC_SOFT_ERROR
            }
        }
        return SYNC_SUCCESSFUL
    }

    /**
     * Reads the error body as JSON and returns its "message" value, so a body of
     * {"message":"Invalid token"} gives "Invalid token". A null body, text that is not JSON, or a
     * missing key all give an empty string. The body can be read only once.
     */
    private fun getErrorMessage(errorBody: ResponseBody?): String {
        return try {
            errorBody?.let {
                val jObjError = JSONObject(it.string())
                jObjError.getString("message")
            } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Copies the server settings into config as given. syncEpg later reads the hour window from
     * config.
     */
    private fun update(settingsResponse: ApiSettingsResponse) {
        config.epgHoursBack = settingsResponse.maximum_epg_view_back_in_hours
        config.epgHoursForward = settingsResponse.maximum_epg_view_forward_in_hours
        config.pvrEnabled = settingsResponse.pvr_enabled
        config.pvrTotalMinutes = settingsResponse.pvr_total_minutes
        config.redCacheUrl = settingsResponse.red_cache_url
        config.demonUrl = settingsResponse.session_demon_url
        config.demonRegistrationSuffix = settingsResponse.session_demon_registration_url_sufix
        config.demonUpdateSuffix = settingsResponse.session_demon_actualization_url_sufix
        config.supervisorUrl = settingsResponse.content_source_supervisor_url
        config.supervisorUrlSuffix = settingsResponse.content_source_supervisor_generate_url_sufix
        config.streamThumbnailUrl = settingsResponse.stream_thumbnails_source_url
        config.streamThumbnailUrlSuffix = settingsResponse.stream_thumbnails_url_suffix_template
        config.channelLogoUrl = settingsResponse.channel_logo_source_url
        config.channelLogoUrlSuffix = settingsResponse.channel_logo_url_suffix_template
    }

    /**
     * Every time calculation in the sync reads the clock through here, in milliseconds.
     */
    private fun getNow(): Long {
        return System.currentTimeMillis()
    }

    /**
     * On the first sync (timestamp zero or less) no changes request is made and changeResponse
     * stays null, so settings, channels and recordings are all reloaded. Later passes reload only
     * the categories listed in changed.
     */
    private fun getChanges() {
        val apiBody = ApiChanges(config.token, config.lastBaseApiSyncTimestamp)
        var changeResponse: ApiChangesResponse? = null

        if (config.lastBaseApiSyncTimestamp > 0) {
            apiServices.getChanges(apiBody)
                    .blockingGet().also {
                        changeResponse = it
                    }
        }
        // A response with success false aborts the whole pass through runInternal's catch. A null
        // response, as on the first sync, passes.
        if (changeResponse != null && !changeResponse!!.success) {
            throw Exception()
        }
        Log.d("Changes", "provedeno")

        if (changeResponse?.changed?.contains ( CHANGED_SETTINGS) == true|| config.lastBaseApiSyncTimestamp <= 0) {
            getSettings()
            Log.d("Changes", "settings")
            channelsSettingsChanged = true
        }
        if (changeResponse?.changed?.contains(CHANGED_SOURCES) == true|| config.lastBaseApiSyncTimestamp <= 0) {
            getChannels()
            Log.d("Changes", "sources")
            channelsSettingsChanged = true
        }
        if (changeResponse?.changed?.contains ( CHANGED_PVRS) == true|| config.lastBaseApiSyncTimestamp <= 0) {
            syncRecords()
            Log.d("Changes", "records")
            pvrsChanged = true
        }

        // The timestamp moves only after every requested reload succeeded, so a failure above
        // makes the next pass ask again from the same point. The device clock in seconds is used
        // only when the server gave no timestamp.
        config.lastBaseApiSyncTimestamp = changeResponse?.timestamp ?: (System.currentTimeMillis() / 1000)
    }

    /**
     * Records marked locally for deletion are deleted on the server first and only then locally. A
     * failure is printed and the loop continues, leaving that record for the next pass. Records
     * with a null id are skipped.
     */
    private fun syncDeletedRecords() {
        val records = recordedDao.getRecordsToDelete().blockingGet()
        for (recorded in records) {
            try {
                recorded.id?.let { recordId ->
                    val record = ApiDeleteRecord(config.token, recordId)
                    apiServices.deleteRecord(record).blockingGet()
                    recordedDao.deleteRecordById(recordId)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Replaces the local recordings with the server list. The isRecorded flag is first cleared on
     * the guide rows of the old records and the table is emptied. Each server record is then
     * filled from the local guide row, which is marked recorded again, or from the detail service
     * when no row exists. An HttpException from the detail service leaves detailAdded false, and
     * other exceptions propagate to runInternal.
     */
    private fun syncRecords() {
        val apiDefaultBody = ApiDefaultBody(config.token)
        val oldRecords = recordedDao.getAllRecords().blockingGet()
        for (oldRecord in oldRecords) {
            // A missing guide row comes back as null here and is skipped by the safe calls below.
            val epg = epgDao.getEpg(oldRecord.id_broadcast).blockingGet()
            epg?.isRecorded = false
            epg?.let { epgDao.insert(it) }
        }
        recordedDao.deleteAll()

        val response = apiServices.getRecords(apiDefaultBody).blockingGet()
        for (item in response.pvrs) {
            val epg = epgDao.getEpg(item.id_broadcast).blockingGet()
            if (epg != null) {
                item.csfdRating = epg.csfd
                item.country = epg.country
                item.genre = epg.genre
                // The guide row's year may be null, and the record stores it as an empty string
                // instead.
                item.year = epg.year ?: ""
                item.detailAdded = true
                epg.isRecorded = true
                epgDao.insert(epg)
                continue
            }

            try {
                val detail = apiDetailServices.getDetailByBroadcastId(item.id_broadcast).blockingGet()
                item.csfdRating = detail.csfdRating
                item.country = detail.country
                item.genre = detail.genre
                item.year = detail.year.toString()
                item.detailAdded = true
            } catch (e: HttpException) {
                // ignore
            }
        }
        recordedDao.insert(response.pvrs)
    }

    /**
     * Both the channel and the channel-group requests must report success, or the pass aborts. A
     * channel's position in the server list gives its initial 1-based order. That order is then
     * overridden by the first group's channel ids and then by the user's saved order. Finally the
     * channel table is replaced, the EPG id string is rebuilt and a full EPG sync is forced.
     */
    private fun getChannels() {
        var allChannels: List<Channel> = LinkedList()
        val userChannels: MutableList<Long> = LinkedList()

        config.lastQuery = ""
        val apiDefaultBody = ApiDefaultBody(config.token)

        var channelsResponse: ApiChannelResponse? = null
        apiServices.getChannels(apiDefaultBody).blockingGet().also {
            channelsResponse = it
        }

        if (channelsResponse == null || !channelsResponse!!.success) {
            throw Exception()
        }
        channelsResponse?.channels?.let {
            allChannels = it
        }

        var channelGroupsResponse: ApiChannelGroupsResponse? = null
        apiServices.getChannelGroups(apiDefaultBody).blockingGet().also {
            channelGroupsResponse = it
        }

        if (channelGroupsResponse == null || !channelGroupsResponse!!.success) {
            throw Exception()
        }

        // Only the first group is used. An empty group list throws here, and runInternal reports
        // that as a server error.
        val channelGroup = channelGroupsResponse!!.channel_groups[0]
        val channelItems = channelGroup.channels
        for (channelItem in channelItems) {
            userChannels.add(channelItem.id)
        }
        val endPosition = allChannels.size
        var position = 0
        while (position < endPosition) {
            val channel = allChannels[position]
            // For example, the third channel in the server list gets order 3.
            channel.channel_order = position + 1
            setProtocolOrder(channel, channelsResponse!!.linear_protocol_order)

            val parentalLock = channel.parental_lock
            // A missing or disabled lock is stored as a disabled ParentalLock with null fields, so
            // readers never see a null lock.
            if (parentalLock == null || !parentalLock.enabled) {
                channel.parental_lock = ParentalLock(false, null, null)
            } else {
                channel.parental_lock = parentalLock
            }
            position++
        }

        // The saved user order is applied in a second pass, so it wins over the group order for
        // every channel it lists.
        orderChannels(allChannels, userChannels)
        val temp: MutableList<Long> = LinkedList()
        if (config.channelsOrderList.isNotEmpty()) {
            // The saved order is a comma-separated list of channel ids. An entry that is not a
            // number throws NumberFormatException, which fails the pass.
            val order = config.channelsOrderList.split(",")
            temp.clear()
            for (id in order) {
                temp.add(id.toLong())
            }
            orderChannels(allChannels, temp)
        }

        channelDao.deleteAll()
        channelDao.insert(allChannels)
        prepareChannelsApiString()
        doCompleteEpgSync = true
    }

    /**
     * A listed channel gets its 0-based index in channelOrder. An unlisted channel is placed after
     * the listed ones as 1000 plus its old order modulo 1000. For example, order 5 becomes 1005,
     * and a second pass keeps it at 1000 + 1005 % 1000 = 1005 instead of growing it.
     */
    private fun orderChannels(allChannels: List<Channel>, channelOrder: List<Long>) {
        for (channel in allChannels) {
            val id = channel.id
            val index = channelOrder.indexOf(id)
            if (index > -1) {
                channel.channel_order = index
            } else {
                val tmp = channel.channel_order
                if (tmp != null) {
                    channel.channel_order = 1000 + tmp % 1000
                }
            }
        }
    }

    /**
     * Every channel receives the same protocol order list from the channel response.
     */
    private fun setProtocolOrder(channel: Channel, protocol: List<ApiChannelProtocol>) {
        channel.order = protocol
    }

    /**
     * Joins the distinct id_epg values of the stored channels with commas, so ids 12 and 40 give
     * "12,40". It must run after the channels are inserted, and syncEpg refuses to run when the
     * result is empty.
     */
    private fun prepareChannelsApiString() {
        val channelsAndSources = channelDao.getDistinctEpgIds()
        val apiString = StringBuilder()
        for (channelOrSource in channelsAndSources) {
            if (apiString.isNotEmpty()) {
                apiString.append(",")
            }
            apiString.append(channelOrSource.id_epg)
        }
        config.channelsApiString = apiString.toString()
    }

    /**
     * A response with success false throws, and a null response fails at the non-null assertion.
     * The old hour window is compared before update overwrites it, so a change can force a full
     * EPG sync. The method always returns true, and getChanges ignores the result.
     */
    private fun getSettings(): Boolean {
        val apiDefaultBody = ApiDefaultBody(config.token)
        val settingsResponse = apiServices.getSettings(apiDefaultBody).blockingGet()
        if (settingsResponse != null && !settingsResponse.success) {
            throw Exception()
        }

        val settings = settingsResponse!!.settings
        if (config.epgHoursBack != settings.maximum_epg_view_back_in_hours
                || config.epgHoursForward != settings.maximum_epg_view_forward_in_hours) {
            doCompleteEpgSync = true
        }
        update(settingsResponse.settings)
        return true
    }

    /**
     * Sends a fixed device type together with the device model, serial and brand from Build, and
     * returns the server's success flag.
     */
    private fun completeDevicePairing(): Boolean {
        val deviceType = "ANDROID_4_4PLUS"
        val username = Build.MODEL
        val serial = Build.SERIAL
        val deviceIdentifier = Build.BRAND

        val apiBody = ApiCompletePairing(config.token, deviceType, username, serial, deviceIdentifier)
        val result = apiServices.completeDevicePairing(apiBody).blockingGet()
        return result.success
    }

    /**
     * The SYNC_* values are return codes of run, and the RET_SYNC_* values are event codes; the
     * two sets overlap, so RET_SYNC_ERROR_SERVER and SYNC_SOFT_ERROR are both 1, and
     * RET_SYNC_NO_INTERNET and SYNC_SUCCESSFUL are both 0.
     */
    companion object {
        /**
         * When true, runInternal reports success without touching the network.
         */
        private const val DO_NOT_SYNC = false

        val RET_SYNC_NO_INTERNET = 0

        val SYNC_SUCCESSFUL = 0
        val SYNC_SOFT_ERROR = 1
        val SYNC_HARD_ERROR = 2


        //----------------- Sync result codes ----------------------

        val RET_SYNC_ERROR_SERVER = 1
        val RET_SYNC_ERROR_RESPOSNE = 2
        val RET_SYNC_USER_LOGOUT = 3
        val RET_SYNC_SUCCESS = 4

        /**
         * These category names are matched against the server's changed list in getChanges.
         */
        private val CHANGED_SETTINGS = "settings"
        private val CHANGED_PVRS = "pvrs"
        private val CHANGED_SOURCES = "sources"

        /**
         * Wraps the message in a SynchronizationException and prints its stack trace to standard
         * error rather than to Log.
         */
        private fun logError(errorString: String) {
            val exception = SynchronizationException("Synchronization error $errorString")
            exception.printStackTrace()
        }

        private fun logError(errorString: String, e: Throwable) {
            val exception = SynchronizationException("Synchronization error $errorString", e)
            exception.printStackTrace()
        }
    }

    /**
     * Applied to a yyyy-MM-dd day, this gives the 22:00:00 boundary used as the from and to value
     * of every EPG request, so each request spans 22:00 of one day to 22:00 of the next.
     */
    private val baseTime = "%s 22:00:00"

    /**
     * Has two modes. A full sync clears the guide, first fetches the span ending today at 22:00,
     * then walks forward a day at a time to the day of the forward window end, then walks backward
     * to the day of the back window start. An incremental sync deletes old rows, fetches changes
     * at most every 12 hours, and then extends the stored range forward and backward.
     */
    private fun syncEpg() {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val apiString = config.channelsApiString
        // Without channel ids there is nothing to request, and the thrown exception is reported as
        // a server error.
        if (apiString.isEmpty()) {
            throw Exception()
        }

        // An empty guide table also forces a full download.
        if (doCompleteEpgSync || epgDao.getEpgsCount() == 0L) {
            epgDao.deleteAll()
            val now = getNow()
            val backwardHours = TimeUnit.HOURS.toMillis(config.epgHoursBack.toLong())
            val startDate = Date(now - backwardHours)
            val endDate = Date(now + TimeUnit.HOURS.toMillis(config.epgHoursForward.toLong()))

            val startDateFormatted = formatter.format(startDate)
            val endDateFormatted = formatter.format(endDate)


            // The first request runs from yesterday 22:00 to today 22:00, so the current day's
            // data arrives before the rest.
            var startDateEarlyEpg = Date(now)
            var startDateEarlyEpgFormatted = formatter.format(startDateEarlyEpg)
            var endDateEarlyEpg = Date(now - TimeUnit.DAYS.toMillis(1))
            var endDateEarlyEpgFormatted = String.format(baseTime, formatter.format(endDateEarlyEpg))
            startDateEarlyEpgFormatted = String.format(baseTime, startDateEarlyEpgFormatted)

            var success = getEpgs(apiString, endDateEarlyEpgFormatted, startDateEarlyEpgFormatted)

            if (!success) {
                throw IOException()
            }

            val endDateFormatted2 = endDateFormatted
            val startDateFormatted2 = startDateFormatted
            // Both days shift forward by one, so the loop starts with today 22:00 to tomorrow
            // 22:00.
            startDateEarlyEpg.time += TimeUnit.DAYS.toMillis(1)
            startDateEarlyEpgFormatted = formatter.format(startDateEarlyEpg)
            endDateEarlyEpg.time += TimeUnit.DAYS.toMillis(1)
            endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)
            while (true) {
                val fromDate = String.format(baseTime, endDateEarlyEpgFormatted)
                val toDate = String.format(baseTime, startDateEarlyEpgFormatted)

                success = getEpgs(apiString, fromDate, toDate)
                if (!success) {
                    throw IOException()
                } else if (startDateEarlyEpgFormatted == endDateFormatted2) {
                    break
                }

                startDateEarlyEpg.time += TimeUnit.DAYS.toMillis(1)
                startDateEarlyEpgFormatted = formatter.format(startDateEarlyEpg)
                endDateEarlyEpg.time += TimeUnit.DAYS.toMillis(1)
                endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)

                if (startDateEarlyEpg.time > endDate.time + TimeUnit.DAYS.toMillis(1)) {
                    break
                }
            }

            // The backward pass starts one day before the first request and steps back. With 24
            // back hours the start day is D-1, which equals the first to-day, so exactly one
            // request is made.
            startDateEarlyEpg = Date(getNow() - TimeUnit.DAYS.toMillis(1))
            startDateEarlyEpgFormatted = formatter.format(startDateEarlyEpg)
            endDateEarlyEpg = Date(getNow() - TimeUnit.DAYS.toMillis(2))
            endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)
            while (true) {
                val fromDate = String.format(baseTime, endDateEarlyEpgFormatted)
                val toDate = String.format(baseTime, startDateEarlyEpgFormatted)

                success = getEpgs(apiString, fromDate, toDate)
                if (!success) {
                    throw IOException()
                } else if (startDateEarlyEpgFormatted == startDateFormatted2) {
                    break
                } else if (startDateEarlyEpg.time < startDate.time - TimeUnit.DAYS.toMillis(1)) {
                    break
                }

                startDateEarlyEpg.time -= TimeUnit.DAYS.toMillis(1)
                startDateEarlyEpgFormatted = formatter.format(startDateEarlyEpg)
                endDateEarlyEpg.time -= TimeUnit.DAYS.toMillis(1)
                endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)
            }

            // Stored in seconds, and later passed as modifiedSince when asking for broadcast
            // changes.
            config.lastEpgSyncTimestamp = getNow() / 1000
        } else {

            deleteOldEpgs()

            // sync epg changes if necessary
            val minMax = epgDao.getMinMaxStartTimestamp().blockingGet()
            // minMax holds seconds. Starting two hours before the last stored programme means the
            // last partly loaded day is requested again.
            var endDate = Date(minMax.max * 1000 - TimeUnit.HOURS.toMillis(2))
            var synchronizationSuccessful = true

            // Changes are fetched at most every 12 hours. On failure the next due time is not
            // moved, so the next pass retries, and the range extension below is skipped.
            if (config.nextEpgChangesSyncTimestamp < getNow() / 1000) {
                synchronizationSuccessful = getChangesForBroadcasts(apiString,
                        minMax.min,
                        minMax.max,
                        config.lastEpgSyncTimestamp)
                if (synchronizationSuccessful) {
                    config.nextEpgChangesSyncTimestamp = getNow() / 1000 + TimeUnit.HOURS.toSeconds(12)
                    config.lastEpgSyncTimestamp = getNow() / 1000
                }
            }

            // whether the epg changes synchronization succeeded or was not due
            if (synchronizationSuccessful) {

                val now = getNow()
                val forwardHours = TimeUnit.HOURS.toMillis(config.epgHoursForward.toLong())
                var startDate = Date(endDate.time)
                var startDateFormatted = formatter.format(startDate)
                endDate = Date(now + forwardHours)
                val endDateFormatted = formatter.format(endDate)
                var endDateEarlyEpg = Date(startDate.time - TimeUnit.DAYS.toMillis(1))
                var endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)

                // Extends forward only while the stored data ends on an earlier day than the
                // forward window end.
                if (startDateFormatted != endDateFormatted && startDate.time < endDate.time) {
                    while (true) {
                        val success = getEpgs(apiString,
                                String.format(baseTime, endDateEarlyEpgFormatted),
                                String.format(baseTime, startDateFormatted))
                        // In this mode a failed request just stops the extension, while a full
                        // sync throws instead.
                        if (success) {
                            if (startDateFormatted == endDateFormatted) {
                                break
                            }

                            startDate = Date(startDate.time + TimeUnit.DAYS.toMillis(1))
                            startDateFormatted = formatter.format(startDate)
                            endDateEarlyEpg = Date(endDateEarlyEpg.time + TimeUnit.DAYS.toMillis(1))
                            endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)
                            if (startDate.time > endDate.time + TimeUnit.DAYS.toMillis(1)) {
                                break
                            }
                        } else {
                            break
                        }
                    }
                }

                // The backward extension starts from the earliest stored programme and walks back
                // to the day of now minus the back hours.
                val startDate2 = Date(now - TimeUnit.HOURS.toMillis(config.epgHoursBack.toLong()))
                startDate = Date(minMax.min * 1000)
                startDateFormatted = formatter.format(startDate)
                val endDateFormatted2 = formatter.format(startDate2)
                endDateEarlyEpg = Date(startDate.time - TimeUnit.DAYS.toMillis(1))
                endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)

                // Runs only if the stored data starts after the window start and on a different
                // day.
                if (startDateFormatted != endDateFormatted2 && startDate.time > startDate2.time) {
                    do {
                        val success = getEpgs(apiString,
                                String.format(baseTime, endDateEarlyEpgFormatted),
                                String.format(baseTime, startDateFormatted))

                        if (success) {
                            if (startDateFormatted == endDateFormatted2
                                    || startDate.time < startDate2.time - TimeUnit.DAYS.toMillis(1)) {
                                break
                            }

                            startDate = Date(startDate.time - TimeUnit.DAYS.toMillis(1))
                            startDateFormatted = formatter.format(startDate)
                            endDateEarlyEpg = Date(endDateEarlyEpg.time - TimeUnit.DAYS.toMillis(1))
                            endDateEarlyEpgFormatted = formatter.format(endDateEarlyEpg)
                        } else {
                            break
                        }
                    } while (true)
                }

                // This is updated even when an extension loop stopped on a failed request.
                config.lastEpgSyncTimestamp = getNow() / 1000
            }
        }
    }

    /**
     * Requests broadcasts modified since modifiedSince (seconds) within from..to, deletes the
     * listed broadcast ids, and inserts the returned items with startDay computed from
     * milliseconds. An IOException, whether thrown directly or wrapped in a RuntimeException as
     * RxJava's blockingGet does with checked exceptions, gives false. Any other exception
     * propagates.
     */
    private fun getChangesForBroadcasts(channelsOrSourcesString: String, from: Long, to: Long, modifiedSince: Long): Boolean {
        try {
            val response = apiDetailServices.getEpgsModified(
                    channelsOrSourcesString,
                    from, to,
                    modifiedSince,
                    "mobile").blockingGet()

            if (response == null || response.error) {
                return false
            }

            if (response.deleted_broadcast_ids != null) {
                for (deletedBroadcastIds in response.deleted_broadcast_ids) {
                    epgDao.deleteEpgById(deletedBroadcastIds)
                }
            }

            for (item in response.items) {
                item.startDay = (item.startTimestamp * 1000).calcEpgStartDay()
            }
            epgDao.insert(response.items)

            return true
        } catch (e: IOException) {
            return false
        } catch (e: RuntimeException) {
            if (e.cause is IOException) {
                return false
            }
            throw e
        }
    }

    /**
     * The cutoff is the Calendar's dayEnd for the moment now minus epgHoursBack minus one day,
     * given in epoch seconds. For example, with 24 back hours the cutoff falls on the day two days
     * back, so one extra day beyond the window is kept.
     */
    private fun deleteOldEpgs() {
        val now = getNow()
        val backwardHours = TimeUnit.HOURS.toMillis(config.epgHoursBack.toLong())
        val startPreviousDayMinus1Day = Date(now - backwardHours - TimeUnit.DAYS.toMillis(1))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startPreviousDayMinus1Day.time
        val time = calendar.dayEnd().time
        val epochSeconds = time.time / 1000
        epgDao.deleteEpgOlderThan(epochSeconds)
    }

    /**
     * dataDate is toDate parsed as milliseconds, and a parse failure leaves it at 0. On a
     * non-error response the items get their day and two-hour window from the start time in
     * milliseconds, are inserted, and a SyncDayFinishedEvent is posted with dataDate. Any
     * exception is printed, and the method returns false.
     */
    private fun getEpgs(channelsOrSourcesString: String, fromDate: String, toDate: String): Boolean {
        var dataDate: Long = 0
        try {
            dataDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(toDate).time
        } catch (e: ParseException) {}
        try {
            val epgResponse = apiDetailServices.getEpgs(channelsOrSourcesString,
                    fromDate,
                    toDate,
                    "mobile")
                    .blockingGet()

            if (epgResponse != null && !epgResponse.error) {
                // A missing image server value is stored as an empty string, so config never holds
                // null.
                config.imageServer = epgResponse.image_server ?: ""

                for (item in epgResponse.items) {
                    item.startDay = (item.startTimestamp * 1000).calcEpgStartDay()
                    item.startTwoHourWindow = (item.startTimestamp * 1000).calcEpgStartTwoHourWindow()
                }
                epgDao.insert(epgResponse.items)
                rxBus.post(SyncDayFinishedEvent(dataDate))

                val currentDate = getNow()
                // todaySynced is set only when the day range of the requested to-date contains the
                // current time.
                if (dataDate.dayRange.contains(currentDate)) {
                    config.todaySynced = true
                }

                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return false
    }

    /**
     * Does a DNS lookup of a public host name on the calling thread. It returns false when the
     * lookup throws UnknownHostException, and other exceptions propagate out of runInternal's
     * catch.
     */
    val isInternetAvailable: Boolean
        get() {
            try {
                val address = InetAddress.getByName("www.google.com")
                return !address.equals("")
            } catch (e: UnknownHostException) {
            }
            return false
        }
}
