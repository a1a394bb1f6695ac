package tv.melnolia.common.data.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.CatchupLength
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.ChannelIdEpg
import tv.melnolia.common.model.entity.IdEpg

@Dao
interface ChannelDao : BaseDao<Channel> {

    /**
     * Rows come back in channel_order; fetchAll has no ordering.
     */
    @Query("select * from channel order by channel_order")
    fun getAllChannels(): Maybe<List<Channel>>

    @Query("select * from channel")
    override fun fetchAll(): List<Channel>

    @Query("DELETE FROM channel")
    override fun deleteAll()

    /**
     * Returns null when no row matches, while the Maybe variant completes empty.
     */
    @Query("SELECT * FROM channel WHERE id = :channel_id")
    fun getChannelById(channel_id: Long): Channel?

    @Query("SELECT * FROM channel WHERE id = :channel_id")
    fun getMaybeChannelById(channel_id: Long): Maybe<Channel>

    /**
     * The aggregate already gives a single row, so LIMIT 1 changes nothing.
     */
    @Query("SELECT MAX(catchup_length) FROM channel LIMIT 1")
    fun getMaxChannelArchiveLength(): Long

    @Query("SELECT DISTINCT(id_epg) FROM channel")
    fun getDistinctEpgIds(): List<ChannelIdEpg>

    @Query("SELECT * FROM channel WHERE id_epg = :id_epg")
    fun getChannelsWithEpgId(id_epg: Long): List<Channel>

    /**
     * A length is kept when another channel with the same id_epg has an equal or smaller one, or
     * when its id_epg has one channel. For example, lengths 3 and 7 under one id_epg yield only 7.
     */
    @Query("SELECT DISTINCT ch1.catchup_length FROM channel ch1, channel ch2 " +
            "WHERE (ch1.id != ch2.id AND ch1.id_epg == ch2.id_epg AND ch1.catchup_length >= ch2.catchup_length) " +
            "or (SELECT count(id) FROM channel WHERE id_epg == ch1.id_epg) == 1 " +
            " ORDER BY ch1.catchup_length DESC")

    fun getDistinctCatchupLength(): Maybe<List<CatchupLength>>

    @Query("SELECT DISTINCT id_epg FROM channel " +
            "WHERE catchup_length = :catchup_length")

    fun getDistinctEpgIdsWithCatchupLength(catchup_length: Int): Maybe<List<IdEpg>>

    /**
     * With no ORDER BY, which channel is returned is not defined when several share the id_epg.
     */
    @Query("SELECT * FROM channel WHERE id_epg = :epg_id LIMIT 1")
    fun getFirstChannelWithEpgId(epg_id: Long): Maybe<Channel>

    @Query("select count(id) from channel")
    fun getChannelsCount(): Long
}
