/*
 * Synchronizes the device with the backend through RxJava chains. run pairs the device when no
 * base sync timestamp is stored, then buildChanges fetches a change list. For each key that list
 * reports, it refreshes settings into Config, channels into ChannelDao, or recordings into
 * RecordedDao and EpgDao. Those steps are zipped by combine, and buildEpgs follows. Config
 * supplies the token to every request and receives both the settings and the joined EPG id string.
 */
package tv.melnolia.common.model.synchronization

import android.os.Build
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.entity.ApiChanges
import tv.melnolia.common.model.entity.ApiChannelProtocol
import tv.melnolia.common.model.entity.ApiCompletePairing
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiSettingsResponse
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.ParentalLock
import tv.melnolia.common.util.Config

@Singleton
class AsyncSync @Inject constructor(
  private val config: Config,
  private val apiDetailServices: ApiDetailServices,
  private val epgDao: EpgDao,
  private val channelDao: ChannelDao,
  private val recordedDao: RecordedDao,
  private val apiServices: ApiServices,
  private val settingsRepo: SettingsRepository
) {

  companion object {
    /**
     * Because this is false, run's early return depends only on whether the token is empty.
     */
    private val DO_NOT_SYNC = false

    // Enumeration for full sync result
    val SYNC_SUCCESSFUL = 0
    var SYNC_SOFT_ERROR = 1
      private set
    var SYNC_HARD_ERROR = 2
      private set

    // Enumeration for changes
    private var CHANGED_SETTINGS = "settings"
    private var CHANGED_PVRS = "pvrs"
    private var CHANGED_SOURCES = "sources"
  }

  /**
   * With an empty token this emits true and makes no network call. The pairing Boolean is not
   * inspected, so buildChanges runs after any emitted value. Only an error from pairing stops the
   * chain.
   */
  fun run(): Observable<Boolean> {
    // No token......
    if (DO_NOT_SYNC || config.token.isEmpty()) {
      return Observable.just(true)
    }

    // Pair the device first if it has never been synced
    val pairing = if (config.lastBaseApiSyncTimestamp <= 0) buildDevicePairing() else Single.just(true)
    return pairing.flatMapObservable { buildChanges() }
  }

  /**
   * zip waits for every source and pairs their emissions by index. For example, results [true,
   * false] give false, and [true, true] give true.
   */
  private fun combine(observables: List<Observable<Boolean>>): Observable<Boolean> {
    // Observable.zip over an empty list completes without emitting, so an empty list yields true.
    if (observables.isEmpty()) return Observable.just(true)
    return Observable.zip(observables) { results ->
      results.filterIsInstance<Boolean>().all { it }
    }
  }

  private fun buildChanges(): Observable<Boolean> {
    val changesBody = ApiChanges(config.token, 0) // TODO: Lastupdate field needs to be implemented
    return apiServices.getChanges(changesBody)
      .map { response ->
        if (!response.success) {
          // Throwing inside map turns into onError, so the subscriber of run receives an error
          // rather than false.
          throw IllegalStateException("Failed to fetch changes")
        }

        val syncSteps: MutableList<Observable<Boolean>> = mutableListOf()
        // A null changed list leaves syncSteps empty, which combine turns into true.
        response.changed?.let { changed ->
          if (changed.contains(CHANGED_SETTINGS)) { // Found changed settings!
            syncSteps.add(buildSettings())
          }
          if (changed.contains(CHANGED_SOURCES)) { // Found changed sources!
            syncSteps.add(buildChannels())
          }
          if (changed.contains(CHANGED_PVRS)) { // Found changed records!
            syncSteps.add(buildRecords())
          }
        }
        // TODO: Update last sources update timestamp
        return@map syncSteps
      }
      .flatMapObservable {
        return@flatMapObservable combine(it)
      }
      .flatMap { buildEpgs() }
  }

  private fun buildDevicePairing(): Single<Boolean> {
    // Sends the token with fixed platform and model strings plus the device serial and brand. The
    // server's success flag becomes the emitted value.
    return apiServices.completeDevicePairing(
      ApiCompletePairing(
        config.token,
        "ANDROID_4_4PLUS",
        "Android Box v2",
        Build.SERIAL,
        Build.BRAND
      )
    )
      .map { response ->
        return@map response.success
      }
  }

  private fun buildSettings(): Observable<Boolean> {
    val body = ApiDefaultBody(config.token)
    // The settings are written into Config before success is returned, so they are applied even
    // when success is false.
    return apiServices.getSettings(body).map {
      update(it.settings)
      it.success
    }.toObservable()
  }

  private fun buildChannels(): Observable<Boolean> {
    val body = ApiDefaultBody(config.token)
    return apiServices.getChannels(body)
      .map { response ->
        response.channels.forEach {
          setProtocolOrder(it, response.linear_protocol_order)
          it.parental_lock = it.parental_lock ?: ParentalLock(false, null, null)
        }
        return@map response.channels
      }
      .map { channels ->
        // Database save
        channelDao.insert(channels)
      }
      .map {
        // TODO: This is something we can do easier with SQL
        val channelEpgIds = channelDao.getDistinctEpgIds()
        // For example, distinct EPG ids "a" and "b" become "a,b". An empty table gives an empty
        // string.
        val idsString = channelEpgIds.map { channels -> channels.id_epg }.joinToString(",")
        config.channelsApiString = idsString
      }
      .map { true }
      .toObservable()
  }

  /**
   * The steps run in this order: clear isRecorded on the EPG row of each stored record, then
   * delete all records once that pass completes via toList. Next it fetches the server list,
   * copies details from matching EPG rows, marks those rows recorded, and saves the records.
   */
  private fun buildRecords(): Observable<Boolean> {
    val tokenBody = ApiDefaultBody(config.token)
    return recordedDao.getAllRecords()
      .flattenAsObservable { it }
      .flatMapMaybe {
        // A stored record with no EPG row yields an empty Maybe and is skipped here.
        return@flatMapMaybe epgDao.getEpg(it.id_broadcast)
      }
      .map { epg ->
        epg.isRecorded = false
        return@map epg
      }
      /*
       * TODO: Alt not elegant
       * This is not elegant: we need to remove all records, then fetch new EPG, then fetch all
       * records, fill up EPG for the rows again and just re-save the EPG
       */
      .doOnNext { epgDao.insert(it) }
      .toList()
      .doOnSuccess { recordedDao.deleteAll() }
      .flatMap { apiServices.getRecords(tokenBody) }
      .flattenAsObservable { it.pvrs }
      .flatMapMaybe { row ->
        return@flatMapMaybe epgDao.getEpg(row.id_broadcast)
          .map {
            row.csfdRating = it.csfd
            row.country = it.country
            row.genre = it.genre
            // A missing year is stored as an empty string.
            row.year = it.year ?: ""
            row.detailAdded = true
            it.isRecorded = true
            epgDao.insert(it)
            return@map row
          }
          // A record whose broadcast has no local EPG entry is kept, without its details.
          .defaultIfEmpty(row)
      }
      .toList()
      .map { recordedDao.insert(it) }
      .map { true }
      .toObservable()
  }

  private fun buildEpgs(): Observable<Boolean> {
    // Emits a single true and touches no data.
    return Observable.just(true)
  }

  /*
   * MUTATION
   */
  private fun update(settings: ApiSettingsResponse) {
    // Overwrites twelve Config properties with the server values as received.
    with(config) {
      epgHoursBack = settings.maximum_epg_view_back_in_hours
      epgHoursForward = settings.maximum_epg_view_forward_in_hours
      pvrEnabled = settings.pvr_enabled
      pvrTotalMinutes = settings.pvr_total_minutes
      redCacheUrl = settings.red_cache_url
      demonUrl = settings.session_demon_url
      demonRegistrationSuffix = settings.session_demon_registration_url_sufix
      demonUpdateSuffix = settings.session_demon_actualization_url_sufix
      supervisorUrl = settings.content_source_supervisor_url
      supervisorUrlSuffix = settings.content_source_supervisor_generate_url_sufix
      streamThumbnailUrl = settings.stream_thumbnails_source_url
      streamThumbnailUrlSuffix = settings.stream_thumbnails_url_suffix_template
    }
  }

  private fun setProtocolOrder(channel: Channel, protocol: List<ApiChannelProtocol>) {
    // Stores the whole protocol list on the channel as given, with no sorting or copying here.
    channel.order = protocol
  }
}
