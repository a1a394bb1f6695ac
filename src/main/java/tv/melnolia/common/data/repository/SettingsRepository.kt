/*
 * Wraps device and account calls to the remote API: a PIN check, a start-up log and two login
 * routes. The PIN check and the start-up log send config.token. The username login stores the
 * token it receives into config, so later token-bearing calls use it. The pairing-code login
 * returns its response without touching config.
 */
package tv.melnolia.common.data.repository

import android.net.wifi.WifiManager
import android.os.Build
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiDeviceInfoBody
import tv.melnolia.common.model.entity.ApiPairing
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.ApiPairingResponse
import tv.melnolia.common.model.entity.ApiPinBody
import tv.melnolia.common.model.entity.PinResponse
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.parsedIp
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor(private val config: Config, private val apiServices: ApiServices, private val manager: WifiManager) {

    fun isPinCorrect(pin: String): Maybe<PinResponse> {
        return apiServices.isPinCorrect(ApiPinBody(config.token, pin))
                .map{ ret ->
                    if(!ret.correct || !ret.success){
                        throw IllegalStateException("Pin is not correct")
                    }
                    ret
                }
    }

    fun logStart(): Maybe<Response<Any>> {
        // The log body carries the Wi-Fi IP from the parsedIp extension and the build fingerprint.
        return apiServices.logDeviceStart(ApiDeviceInfoBody(config.token, manager.parsedIp, Build.FINGERPRINT))
    }

    fun login(pairingCode: String): Single<ApiPairingResponse> {
        return apiServices.loginWithPairingCode(ApiPairing(pairingCode))
    }

    /**
     * Only this login writes the returned token into config, and it does so before subscribers
     * receive the response.
     */
    fun login(username: String, password: String, brand: Int): Single<ApiPairingResponse> {
        return apiServices.loginWithUserDetails(ApiPairingLogin(brand, username, password))
                .doOnSuccess{config.token = it.token}
    }
}
