/*
 * Asks the detail API for broadcasts similar to a given one within a window. The window runs from
 * the earliest locally stored EPG start time up to now in seconds. It is built from the DAO's
 * min/max result and paired with an empty category map. Both feed the single API request, whose
 * Single is returned.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Single
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.SearchSimilarResponse
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.DateUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SimilarRepository @Inject constructor(private val config: Config, private val apiDetailServices: ApiDetailServices, private val epgDao: EpgDao){

    fun getSimilar(broadcastId: Long): Single<SearchSimilarResponse>{
        return epgDao.getMinMaxStartTimestamp()
                .map {minMax ->
                    DateUtil(minMax.min, System.currentTimeMillis() / 1000)
                }
                .map {date ->
                    val categories = HashMap<String, String>()
                    Pair(date, categories)
                }
                .flatMapSingle {
                    apiDetailServices.getSimilarBroadcasts(Constants.RED_CURRENT_VERSION, config.channelsApiString,it.first.from , it.first.to, broadcastId,
                            Constants.RED_VIEW, it.second)
                }
    }
}
