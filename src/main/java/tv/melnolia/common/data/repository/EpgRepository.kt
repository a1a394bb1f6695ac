/*
 * Reads EPG broadcasts from EpgDao as RxJava Maybe streams, attaches Channel objects to them and,
 * in most reads, flags recorded broadcasts through RecordedDao. Millisecond times are divided by
 * 1000 before querying because these DAO queries take seconds. Wherever adjustRecordedState runs,
 * it runs after pairing, and it looks recordings up by the broadcast's id and channelId.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import io.reactivex.Maybe
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.ranges.LongRange
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.calcEpgStartDay
import tv.melnolia.common.util.calcEpgStartTwoHourWindow
import tv.melnolia.common.util.dayStart

@Singleton
class EpgRepository
	@Inject
	constructor(
		private val epgDao: EpgDao,
		private val channelDao: ChannelDao,
		private val recordedDao: RecordedDao,
		private val context: Context,
	) {
		fun getEpgsCount(): Long = epgDao.getEpgsCount()

		fun getEpgForTimeFrame(
			channel: Channel,
			timeFrame: LongRange,
			day: Long,
		): Maybe<List<Epg>> {
			// A channel without an EPG id yields a Maybe holding an empty list rather than an
			// empty Maybe.
			return channel.id_epg?.let { epg_id ->
				(timeFrame.first - 10_000).calcEpgStartTwoHourWindow()
				(timeFrame.last - 10_000).calcEpgStartTwoHourWindow()

				// The frame 1_700_000_000_000..1_700_003_600_000 ms becomes a query for
				// 1_700_000_000..1_700_003_600 seconds.
				epgDao
					.getEpgByEpgIdForTimeFrame(
						epg_id.toLong(),
						timeFrame.first / 1000,
						timeFrame.last / 1000,
					)
					.map { it.map { it.pairWithChannel(channel) } }
			} ?: Maybe.just(mutableListOf())
		}

		fun getEpgForDay(
			day: Long,
			channel: Channel,
		): Maybe<List<Epg>> =
			epgDao
				.getEpgsByEpgIdForDay(
					channel.id_epg?.toLong() ?: -1,
					(day - TimeUnit.DAYS.toMillis(1)).calcEpgStartDay(),
					day.calcEpgStartDay(),
					Calendar.getInstance().apply { timeInMillis = day }.dayStart().timeInMillis / 1000,
				)
				.map { epgList ->
					channel.unpair()
					epgList
				}
				.map { epg ->
					epg.map { it.pairWithChannel(channel.copy()) }
				}
				.map { adjustRecordedState(it) }

		fun getCurrentEpg(channel: Channel): Maybe<Epg> =
			epgDao
				.getCurrentEpgByEpgId(
					channel.id_epg?.toLong() ?: -1,
					System.currentTimeMillis() / 1000,
				)
				.defaultIfEmpty(Epg.currentPlaceholderEpg(context.resources))
				.map { epg ->
					channel.unpair()
					epg.pairWithChannel(channel)
				}
				.map { adjustRecordedState(it) }

		fun getScheduledEpgsForBroadcastId(broadcastId: Long): Maybe<List<Epg>> =
			epgDao
				.getEpg(broadcastId)
				.map {
					// A positive program_id gathers every broadcast of that program under any EPG
					// id, each paired with every channel using that EPG id. Two EPG ids with three
					// channels each give up to six entries, kept only if replayable, airing now or
					// upcoming.
					val result = LinkedList<Epg>()
					if (it.program_id > 0) {
						epgDao.getEpgsWithProgramId(it.program_id).forEach { epg ->
							channelDao.getChannelsWithEpgId(epg.epg_id)
								.mapNotNull { channel ->
									epg.copy()
										.apply {
											pairWithChannel(channel)
										}
								}
								.filter { it.isBackwardsPlayable || it.isNow || it.isFuture }
								.toCollection(result)
						}
					} else {
						channelDao.getChannelsWithEpgId(it.epg_id)
							.mapNotNull { channel ->
								it.copy()
									.apply {
										pairWithChannel(channel)
									}
							}
							.filter { it.isBackwardsPlayable || it.isNow || it.isFuture }
							.toCollection(result)
					}
					return@map result
				}
				.map {
					adjustRecordedState(it)
				}

		fun getEpgByEpgId(
			broadcast_id: Long,
			channelId: Long = -1,
		): Maybe<Epg> =
			epgDao
				.getEpg(broadcast_id)
				.map { epg ->
					if (channelId == -1L) {
						// The broadcast is paired with each channel sharing its EPG id in turn,
						// and the same object is returned.
						channelDao.getChannelsWithEpgId(epg.epg_id)
							.map { epg.pairWithChannel(it) }
					} else {
						channelDao.getChannelById(channelId)?.let { epg.pairWithChannel(it) }
					}
					epg
				}

		fun getPairedEpg(
			broadcastId: Long,
			channelId: Long,
		): Maybe<Epg> =
			epgDao
				.getEpg(broadcastId)
				.map {
					// An unknown channel id still emits the broadcast, just unpaired.
					channelDao.getChannelById(channelId)?.let { channel -> it.pairWithChannel(channel) } ?: it
				}
				.map { adjustRecordedState(it) }

		private fun adjustRecordedState(epgList: List<Epg>): List<Epg> = epgList.map { adjustRecordedState(it) }

		private fun adjustRecordedState(epg: Epg): Epg {
			// This mutates and returns the same object.
			epg.isRecorded = recordedDao.getRecordedByEpg(epg.id, epg.channelId) != null
			return epg
		}

		// Previous means the broadcast on the same EPG id whose end equals this start. Next
		// mirrors it, with a start equal to this end.
		fun getPrevEpg(currentEpg: Epg) = epgDao.getEpgWithEndTimestamp(currentEpg.epg_id, currentEpg.startTimestamp)

		fun getNextEpg(currentEpg: Epg) = epgDao.getEpgWithStartTimestamp(currentEpg.epg_id, currentEpg.endTimestamp)

		fun getAllEpgsForChannel(epg_id: Int): Maybe<List<Epg>> {
			return epgDao.getAllEpgsForIdChannel(epg_id)
		}

		fun getEpgById(id: Long): Maybe<Epg> {
			return epgDao.getEpgById(id)
		}
	}
