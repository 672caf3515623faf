package clock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands the server time of each backend response (its Date header) to the offset provider.
 */
class TimeOffsetAdapter(private val timeOffsetProvider: TimeOffsetProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { response ->
            response.headers.getDate("Date")?.let { timeOffsetProvider.onServerTime(it.toInstant()) }
        }
}
