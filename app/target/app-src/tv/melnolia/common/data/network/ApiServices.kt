package tv.melnolia.common.data.network

import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.ApiAddRecordedResponse
import tv.melnolia.common.model.entity.ApiChanges
import tv.melnolia.common.model.entity.ApiChangesResponse
import tv.melnolia.common.model.entity.ApiChannelGroupsResponse
import tv.melnolia.common.model.entity.ApiChannelResponse
import tv.melnolia.common.model.entity.ApiCompletePairing
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiDefaultResponse
import tv.melnolia.common.model.entity.ApiDeleteRecord
import tv.melnolia.common.model.entity.ApiDeviceInfoBody
import tv.melnolia.common.model.entity.ApiMainSettingsResponse
import tv.melnolia.common.model.entity.ApiPairing
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.ApiPairingResponse
import tv.melnolia.common.model.entity.ApiPinBody
import tv.melnolia.common.model.entity.ApiRecordedResponse
import tv.melnolia.common.model.entity.PinResponse
import tv.melnolia.common.model.entity.Session
import tv.melnolia.common.model.entity.Stream

/**
 * Every call here carries the no-auth marker, so none gets the Device-token header from
 * TokenInterceptor.
 */
interface ApiServices {

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @GET
    fun registerSession(@Url url: String): Maybe<Session>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @GET
    fun getStreamSession(@Url url: String): Maybe<Stream>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @GET
    fun updateSession(@Url url: String): Maybe<Session>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/pairDeviceByPairingCode/")
    fun loginWithPairingCode(@Body apiPairing: ApiPairing): Single<ApiPairingResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/pairDeviceByLogin/")
    fun loginWithUserDetails(@Body apiPairing: ApiPairingLogin): Single<ApiPairingResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/getSettings/")
    fun getSettings(@Body apiDefaultBody: ApiDefaultBody): Single<ApiMainSettingsResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/getAllChannelGroups/")
    fun getChannelGroups(@Body apiDefaultBody: ApiDefaultBody): Single<ApiChannelGroupsResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/getSources/")
    fun getChannels(@Body apiDefaultBody: ApiDefaultBody): Single<ApiChannelResponse>

    /**
     * A leading slash makes Retrofit resolve the path from the host root, ignoring any path in the
     * base URL. Paths without it are appended to the base URL's path. The two styles differ only
     * if the base URL has a path.
     */
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("/api/device/getChanges/")
    fun getChanges(@Body apiChanges: ApiChanges): Single<ApiChangesResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("api/device/completeDevicePairing/")
    fun completeDevicePairing(@Body apiPairing: ApiCompletePairing): Single<ApiDefaultResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("/api/device/getAllPvrs/")
    fun getRecords(@Body apiDefaultBody: ApiDefaultBody): Single<ApiRecordedResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("/api/device/addPvr/")
    fun addRecord(@Body apiAddRecord: ApiAddRecord): Single<ApiAddRecordedResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("/api/device/deletePvr/")
    fun deleteRecord(@Body apiDeleteRecord: ApiDeleteRecord): Single<ApiDefaultResponse>

    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST("/api/device/isPinCorrect/")
    fun isPinCorrect(@Body pinBody: ApiPinBody): Maybe<PinResponse>

    /**
     * Because the result is a Response wrapper, a non-2xx status arrives as a value, not as an
     * error.
     */
    @Headers(TokenInterceptor.NO_AUTH_HEADER)
    @POST(DEVICE_START_URL)
    fun logDeviceStart(@Body infoBody: ApiDeviceInfoBody): Maybe<Response<Any>>

    /**
     * These paths are constants so an annotation can use them as well as ordinary code.
     */
    companion object {
        const val TOKEN_VALIDITY_URL = "/api/device/checkDeviceTokenValidity/"
        const val DEVICE_START_URL = "/api/device/logDeviceStart/"
    }
}
