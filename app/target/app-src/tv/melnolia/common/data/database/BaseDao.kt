package tv.melnolia.common.data.database

import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Transaction
import android.arch.persistence.room.Update

interface BaseDao<T> {

    /**
     * REPLACE removes a row with the same key before inserting, so insert also overwrites existing
     * rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insert(t: List<T>): List<Long>

    @Update
    fun update(t: T): Int

    @Update
    @Transaction
    fun update(t: List<T>): Int

    @Delete()
    fun delete(t: T)

    fun deleteAll()

    fun fetchAll(): List<T>
}
