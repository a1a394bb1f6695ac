/*
 * Queries the epg table, which holds guide entries keyed by epg_id and bounded by startTimestamp
 * and endTimestamp. Lookups find the entries that overlap a time window, that fall on given days,
 * that run at a given instant, or that start or end exactly at a timestamp. The delete queries
 * clear single entries, every entry, or every entry that has already ended.
 */
package tv.melnolia.common.data.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.MinMaxEpg

@Dao
interface EpgDao : BaseDao<Epg> {

    @Query("SELECT * FROM epg")
    override fun fetchAll(): List<Epg>

    @Query("SELECT * FROM epg WHERE id = :id")
    fun getEpg(id: Long): Maybe<Epg>

    /**
     * An entry overlaps the window when it ends after the window starts and starts before it ends.
     * For a window from 100 to 200, an entry from 50 to 100 is left out, while one from 190 to 250
     * is kept.
     */
    @Query("""
        SELECT *
        FROM epg
        WHERE epg.epg_id = :id
            AND epg.endTimestamp > :startTimestamp
            AND epg.startTimestamp < :endTimestamp
        ORDER BY epg.endTimestamp
        """
    )
    fun getEpgByEpgIdForTimeFrame(
        id: Long,
        startTimestamp: Long,
        endTimestamp: Long
    ): Maybe<List<Epg>>

    /**
     * Only an exact match on endTimestamp counts, so an entry ending a moment earlier or later
     * gives an empty Maybe.
     */
    @Query("""
            SELECT *
            FROM epg
            WHERE epg.epg_id = :epg_id
                AND epg.endTimestamp = :endTimestamp
            ORDER BY epg.endTimestamp LIMIT 1
            """
    )
    fun getEpgWithEndTimestamp(epg_id: Long, endTimestamp: Long): Maybe<Epg>

    @Query("""
            SELECT *
            FROM epg
            WHERE epg.epg_id = :epg_id
                AND epg.startTimestamp = :startTimestamp
            ORDER BY epg.startTimestamp LIMIT 1
            """
    )
    fun getEpgWithStartTimestamp(epg_id: Long, startTimestamp: Long): Maybe<Epg>

    /**
     * IN matches startDay equal to dayFrom or to dayTo, not the days between them. The
     * endTimestamp filter then drops any entry that ended at or before :day.
     */
    @Query(
        """
        SELECT *
        FROM epg
        WHERE epg.epg_id = :id
            AND epg.startDay IN (:dayFrom,:dayTo)
            AND epg.endTimestamp > :day
        ORDER BY epg.endTimestamp
        """
    )
    fun getEpgsByEpgIdForDay(
        id: Long,
        dayFrom: Int,
        dayTo: Int,
        day: Long
    ): Maybe<List<Epg>>

    /**
     * The start bound is inclusive and the end bound strict, so when one entry ends exactly as
     * the next starts, the next one matches that instant.
     */
    @Query(
        """
        SELECT *
        FROM epg
        WHERE epg.startTimestamp <= :currentTime
            AND epg.endTimestamp > :currentTime
            AND epg.epg_id = :epgId
        LIMIT 1
        """
    )
    fun getCurrentEpgByEpgId(epgId: Long, currentTime: Long): Maybe<Epg>

    @Query("DELETE FROM epg")
    override fun deleteAll()

    @Query("""
            SELECT *
            FROM epg
            WHERE epg.epg_id = :epg_id
            ORDER BY epg.endTimestamp
            """
    )
    fun getAllEpgsForIdChannel(epg_id: Int): Maybe<List<Epg>>

    @Query("SELECT * FROM epg WHERE epg.id = :id LIMIT 1")
    fun getEpgById(id: Long): Maybe<Epg>

    @Query("SELECT * FROM epg WHERE program_id = :programId ORDER BY startTimestamp")
    fun getEpgsWithProgramId(programId: Long): List<Epg>

    @Query("select count(id) from epg")
    fun getEpgsCount(): Long

    @Query("delete from epg where id = :id")
    fun deleteEpgById(id: Long)

    /**
     * The bound is strict, so an entry that ends exactly at the timestamp is kept.
     */
    @Query("delete from epg where endTimestamp < :timestamp")
    fun deleteEpgOlderThan(timestamp: Long)

    /**
     * min is taken from endTimestamp and max from startTimestamp, each over every row. Both are
     * NULL when the table is empty.
     */
    @Query("SELECT MIN(endTimestamp) as min, MAX(startTimestamp) as max FROM Epg")
    fun getMinMaxStartTimestamp(): Maybe<MinMaxEpg>
}
