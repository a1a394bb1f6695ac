package tv.melnolia.common.data.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.melnolia.common.util.Config

/**
 * Adds "Authorization: Device-token <token>" to each request unless it carries the no-auth marker.
 */
class TokenInterceptor(private val config: Config) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // Requests marked with the no-auth header go without the device token; the marker itself is stripped.
        val newRequest = if (request.header(NO_AUTH_HEADER_NAME) == null) {
            // config.token is read on every request, so a changed token applies to the next call.
            request.newBuilder()
                .addHeader("Authorization", "Device-token ${config.token}")
                .build()
        } else {
            request.newBuilder()
                .removeHeader(NO_AUTH_HEADER_NAME)
                .build()
        }
        return chain.proceed(newRequest)
    }

    companion object {
        const val NO_AUTH_HEADER = "No-authentication: true"
        private const val NO_AUTH_HEADER_NAME = "No-authentication"
    }


}
