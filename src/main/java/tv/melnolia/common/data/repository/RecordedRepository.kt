/*
 * Serves recorded programmes. Reading loads the stored list from the local database and attaches
 * each entry's channel. Adding and deleting go straight to the remote API with the configured
 * token, and nothing here changes the local table after either call.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Maybe
import io.reactivex.Single
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.ApiAddRecordedResponse
import tv.melnolia.common.model.entity.ApiDefaultResponse
import tv.melnolia.common.model.entity.ApiDeleteRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.util.Config
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecordedRepository @Inject constructor(private val recordedDao: RecordedDao, private val apiServices: ApiServices, private val channelRepository: ChannelRepository, private val config: Config){

    fun getAllRecords(): Maybe<List<Recorded>> {
        // Whether the DAO emits an empty list or completes with no value, toList still produces
        // one list, so callers get an empty list rather than an empty Maybe.
        return recordedDao.getAllRecords()
                .flattenAsFlowable { it }
                .map {
                    // Each record's channel is looked up separately by its id_channel and set on
                    // the same object, which is passed on; the list keeps the DAO's order.
                    it.channel = channelRepository.getChannelById(it.id_channel)
                    it
                }
                .toList()
                .toMaybe()
    }

    fun addRecord(recorded: Recorded): Single<ApiAddRecordedResponse> {
        return apiServices.addRecord(ApiAddRecord(config.token, recorded))
    }

    fun deleteRecord(id: Long): Single<ApiDefaultResponse> {
        return apiServices.deleteRecord(ApiDeleteRecord(config.token, id))
    }

}
