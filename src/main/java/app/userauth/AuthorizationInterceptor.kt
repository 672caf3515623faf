/*
 * Stops a request before it is sent when its Authorization header carries the placeholder used
 * when no user is logged in.
 */
package app.userauth

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authHeader = request.headers["Authorization"]
        // Requests with no Authorization header pass through, and the IOException subtype makes
        // OkHttp report the call as failed.
        if (authHeader != null && authHeader.contains("<unauthorized>")) {
            throw UnauthorizedException(
                "Authorization header cannot be applied to " +
                    "'${request.url}' because the user is not authenticated. " +
                    "Are you calling authenticated API without user being logged in?"
            )
        }
        return chain.proceed(request)
    }
}
