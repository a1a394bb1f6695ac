/*
 * Checks, for a given SplashActivity, whether mobile or Wi-Fi is connected, and writes the answer
 * into the caller's shared BooleanRef for the caller to read after invoke returns.
 */
package tv.melnolia.android.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlin.jvm.internal.Ref

internal class ConnectivityCheckAction(val connected: Ref.BooleanRef) : (SplashActivity) -> Unit {

    override fun invoke(activity: SplashActivity) {
        val connectivityManager = activity
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null NetworkInfo for this type makes the comparison false.
        val mobileConnected = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                ?.state == NetworkInfo.State.CONNECTED

        val wifiConnected = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                ?.state == NetworkInfo.State.CONNECTED

        connected.element = mobileConnected || wifiConnected
    }

}
