/*
 * Builds one Room database, stored in a file named database, and hands out its three DAOs, all
 * shared per component.
 */
package tv.melnolia.android.di

import android.arch.persistence.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tv.melnolia.android.MyApplication
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.RecordedDao

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(application: MyApplication): AppDatabase {
        // When the schema version changes and no migration is defined, Room drops and recreates
        // the tables, so stored rows are lost.
        return Room.databaseBuilder(application, AppDatabase::class.java, "database")
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    @Singleton
    fun provideEpgDao(database: AppDatabase): EpgDao = database.epgDao()

    @Provides
    @Singleton
    fun provideChannelDao(database: AppDatabase): ChannelDao = database.channelDao()

    @Provides
    @Singleton
    fun provideRecordedDao(database: AppDatabase): RecordedDao = database.recordedDao()
}
