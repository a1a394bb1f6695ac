/*
 * Declares Retrofit endpoints that fetch EPG broadcasts, one program's detail, similar broadcasts
 * and search results, each emitting one parsed response through an RxJava Single. Every method
 * carries TokenInterceptor's no-auth marker, so when these requests pass through that interceptor
 * they go out without the device token.
 */
package tv.melnolia.common.data.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap
import tv.melnolia.common.model.entity.Detail
import tv.melnolia.common.model.entity.EpgResponse
import tv.melnolia.common.model.entity.SearchSimilarResponse

interface ApiDetailServices {

    @GET("export/broadcast")
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    fun getEpgs(
        @Query("epg_id") channels: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("view") view: String
    ): Single<EpgResponse>

    /**
     * Same endpoint as getEpgs, but the time window is sent as Long values and a modified_since
     * parameter is added to the query.
     */
    @GET("export/broadcast")
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    fun getEpgsModified(
        @Query("epg_id") channels: String,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("modified_since") modifiedSince: Long,
        @Query("view") view: String
    ): Single<EpgResponse>

    @GET("export/program")
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    fun getDetailByBroadcastId(@Query("id_broadcast") broadcastId: Long): Single<Detail>

    /**
     * Entries in options are appended as further query parameters next to the fixed ones; an empty
     * map adds none.
     */
    @GET("export/similar-broadcasts")
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    fun getSimilarBroadcasts(
        @Query("v") version: String,
        @Query("epg_id") channels: String,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("id_broadcast") broadcastId: Long,
        @Query("view") view: String,
        @QueryMap options: Map<String, String>
    ): Single<SearchSimilarResponse>

    @GET("search")
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    fun getSearch(
        @Query("v") version: String,
        @Query("epg_id") channels: String,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("q") query: String,
        @Query("view") view: String,
        @Query("limit") limit: Int,
        @QueryMap options: Map<String, String>
    ): Single<SearchSimilarResponse>

}
