package tv.melnolia.common.data.repository

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.Detail

@Singleton
class DetailRepository @Inject constructor(
    private val apiDetailServices: ApiDetailServices
) {

    /**
     * Each call goes straight to export/program with nothing cached, and it carries no device
     * token.
     */
    fun getDetailByBroadcastId(broadcastId: Long): Single<Detail> {
        return apiDetailServices.getDetailByBroadcastId(broadcastId)
    }

}
