/*
 * Runs a text search on the detail API over a time window built from local EPG start times. The
 * DAO's min/max query feeds the window, and toPlay picks its shape. An empty category map is
 * paired with the window, and the API call's Single becomes the result.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Single
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.SearchSimilarResponse
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.DateUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchRepository @Inject constructor(private val config: Config, private val apiDetailServices: ApiDetailServices, private val epgDao: EpgDao, private val channelDao: ChannelDao) {

    fun getSearch(toPlay : Boolean, value: String): Single<SearchSimilarResponse> {
        return epgDao.getMinMaxStartTimestamp()
                .map {minMax ->
                    when{
                        toPlay -> {
                            // The window start is now in seconds minus the longest archive length
                            // counted as hours; for example, 48 gives now minus 172800 s.
                            val rangeStart: Long = System.currentTimeMillis() / 1000 - channelDao.getMaxChannelArchiveLength() * 60L * 60L
                            val rangeEnd: Long = System.currentTimeMillis() / 1000
                            // The start is raised to the earliest locally known EPG start when the
                            // archive reaches back further than the stored data.
                            DateUtil(Math.max(rangeStart, minMax.min), rangeEnd)
                        }
                        else -> {
                            // When not playing, the window runs from now to the latest start time
                            // known locally.
                            DateUtil(System.currentTimeMillis() / 1000,  minMax.max)
                        }
                    }
                }
                .map {
                    // The categories map is always sent to the API empty.
                    val categories = HashMap<String, String>()
                    Pair(it, categories)
                }
                .flatMapSingle {
                    apiDetailServices.getSearch(Constants.RED_CURRENT_VERSION, config.channelsApiString, it.first.from, it.first.to,
                            value, Constants.RED_VIEW, Constants.SEARCH_LIMIT, it.second)
                }
    }
}
