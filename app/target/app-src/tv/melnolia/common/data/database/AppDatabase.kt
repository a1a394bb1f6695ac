package tv.melnolia.common.data.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters

import tv.melnolia.common.data.database.converters.ConverterApiChannelProtocol
import tv.melnolia.common.data.database.converters.ConverterApiContentSource
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded

/**
 * Any schema change to these entities needs a higher version, which Room compares with the stored
 * one on open.
 */
@Database(
    entities = [
        Epg::class,
        Channel::class,
        Recorded::class
    ],
    version = 25
)
/**
 * These converters let Room store the channel protocol and content source types in columns.
 */
@TypeConverters(
    ConverterApiChannelProtocol::class,
    ConverterApiContentSource::class
)
@Suppress("unused")
abstract class AppDatabase : RoomDatabase() {

    abstract fun epgDao(): EpgDao
    abstract fun channelDao(): ChannelDao
    abstract fun recordedDao(): RecordedDao

    companion object {

        /**
         * File name under which Room creates the database.
         */
        const val NAME = "database"
    }
}
