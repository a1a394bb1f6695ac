package tv.melnolia.common.model

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.entity.ApiPairingResponse
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.IsUnlockedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config

/**
 * The app's model: the parental unlock state, pairing login, and recording or deleting programmes
 * on the server while keeping the local recorded rows and the programmes' recorded flag in step.
 * One instance for the app, so the unlock state is shared by every screen.
 */
@Singleton
class ModelImpl @Inject constructor(
    private val epgRepository: EpgRepository,
    private val channelRepo: ChannelRepository,
    private val settingsRepo: SettingsRepository,
    private val recordedRepo: RecordedRepository,
    private val recordedDao: RecordedDao,
    private val epgDao: EpgDao,
    private val rxBus: RxBus,
    private val channelDao: ChannelDao
) : Model {

    /**
     * Every assignment is posted as an IsUnlockedEvent, even when the value does not change.
     */
    override var isUnlocked: Boolean = false
        set(value) {
            field = value
            rxBus.post(IsUnlockedEvent(value))
        }

    override fun loginWithPairingCode(pairingCode: String): Single<ApiPairingResponse> =
        settingsRepo.login(pairingCode)

    /**
     * Sends the deletions still pending locally (rows flagged toDelete) to the server, removes
     * each row once the server has deleted it and clears its programme's recorded flag, then
     * rebuilds the EPG id list for queries. Runs in the background; a deletion that fails stays
     * pending for the next run.
     */
    override fun startSync() {
        Completable
            .fromAction {
                recordedDao.getRecordsToDelete().blockingGet()?.forEach { recorded ->
                    val id = recorded.id ?: return@forEach
                    try {
                        deleteOnServer(id)
                        recordedDao.deleteRecordById(id)
                        setRecordedFlag(recorded.id_broadcast, false)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                updateEpgIdsForQuery()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Rebuilds, in the background, the comma-separated EPG ids of the stored channels that the
     * search and similar queries send ("12,15").
     */
    override fun getEpgIdsForQuery() {
        Completable
            .fromAction { updateEpgIdsForQuery() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Records on the server, then stores the row with the id, playability and expiry the server
     * gave it, flags the programme as recorded and posts a RecordedUpdateEvent. Emits the
     * programme paired with its channel, or completes empty when the programme is not stored.
     */
    override fun addToRecords(recorded: Recorded): Maybe<Epg> =
        recordedRepo.addRecord(recorded)
            .map { response ->
                if (!response.success) throw IllegalStateException("Recording ${recorded.id_broadcast} failed")
                recorded.apply {
                    id = response.id
                    playable = response.playable
                    date_expired = response.date_expire
                    toDelete = false
                }
            }
            .flatMapMaybe {
                epgDao.getEpg(recorded.id_broadcast).blockingGet()?.let { epg ->
                    recorded.csfdRating = epg.csfd
                    recorded.country = epg.country
                    recorded.genre = epg.genre
                    recorded.year = epg.year ?: ""
                    recorded.detailAdded = true
                }
                recordedDao.insert(recorded)
                setRecordedFlag(recorded.id_broadcast, true)
                updatedEpg(recorded)
            }
            .subscribeOn(Schedulers.io())

    /**
     * Deletes the record on the server, then removes its row, clears the programme's recorded flag
     * and posts a RecordedUpdateEvent. A record made from a programme has no id yet, so its stored
     * row is looked up by broadcast and channel. Emits the programme paired with its channel, or
     * completes empty when the programme is not stored.
     */
    override fun deleteRecord(recorded: Recorded): Maybe<Epg> =
        Single
            .fromCallable {
                recorded.id?.takeIf { it >= 0 }
                    ?: recordedDao.getRecordedByEpg(recorded.id_broadcast, recorded.id_channel)?.id
                    ?: throw IllegalStateException("Record ${recorded.id_broadcast} is not stored")
            }
            .flatMap { id -> recordedRepo.deleteRecord(id).map { response -> response.success to id } }
            .flatMapMaybe { (success, id) ->
                if (!success) throw IllegalStateException("Deleting record $id failed")
                recorded.id = id
                recordedDao.deleteRecordById(id)
                setRecordedFlag(recorded.id_broadcast, false)
                updatedEpg(recorded)
            }
            .subscribeOn(Schedulers.io())

    private fun deleteOnServer(id: Long) {
        if (!recordedRepo.deleteRecord(id).blockingGet().success) {
            throw IllegalStateException("Deleting record $id failed")
        }
    }

    private fun setRecordedFlag(broadcastId: Long, isRecorded: Boolean) {
        epgDao.getEpg(broadcastId).blockingGet()?.let { epg ->
            epg.isRecorded = isRecorded
            epgDao.update(epg)
        }
    }

    /**
     * The programme of the record, paired with the record's channel and with its recorded state
     * read back from the recorded rows. The event is posted whether or not the programme exists.
     */
    private fun updatedEpg(recorded: Recorded): Maybe<Epg> {
        recorded.channel = channelRepo.getChannelById(recorded.id_channel)
        return epgRepository.getPairedEpg(recorded.id_broadcast, recorded.id_channel)
            .doOnSuccess { rxBus.post(RecordedUpdateEvent(recorded, it)) }
            .doOnComplete { rxBus.post(RecordedUpdateEvent(recorded, null)) }
    }

    private fun updateEpgIdsForQuery() {
        Config.channelsApiString = channelDao.getDistinctEpgIds().joinToString(",") { it.id_epg.toString() }
    }
}
