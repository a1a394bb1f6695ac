package tv.melnolia.common.data.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Recorded

@Dao
interface RecordedDao : BaseDao<Recorded> {

    /**
     * Records flagged toDelete are hidden, newest end first. `end` is quoted because END is an SQL
     * keyword.
     */
    @Query("select * from recorded where toDelete = 0 order by `end` desc")
    fun getAllRecords(): Maybe<List<Recorded>>

    @Query("SELECT * FROM recorded")
    override fun fetchAll(): List<Recorded>

    @Query("delete from recorded")
    override fun deleteAll()

    /**
     * Returns null when there is no record for this broadcast and channel.
     */
    @Query("SELECT * FROM recorded WHERE id_broadcast = :idBroadcast AND id_channel = :idChannel")
    fun getRecordedByEpg(idBroadcast: Long, idChannel: Long): Recorded?

    @Query("SELECT * FROM recorded WHERE id = :id")
    fun getRecordedById(id: Long): Maybe<Recorded>

    @Query("delete from recorded WHERE id = :id")
    fun deleteRecordById(id: Long)

    /**
     * Flagged rows stay in the table until deleted by id.
     */
    @Query("select * from recorded where toDelete = 1")
    fun getRecordsToDelete(): Maybe<List<Recorded>>
}
