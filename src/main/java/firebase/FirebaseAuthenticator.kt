/*
 * Signs in to Firebase Auth with a custom token fetched from the passenger API and keeps the
 * encryption key returned with it. The authenticate and getEncryptionKey methods share one cached
 * key pair: a call with the cached key returns at once, and any other key fetches a token, signs
 * in and replaces the pair.
 */
package firebase

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.logError
import app.logging.logWarning
import com.google.firebase.auth.FirebaseAuth
import com.dormeria.lib.api.models.ApiFirebaseTokenResponse
import kotlinx.coroutines.tasks.await

class FirebaseAuthenticator(
    private val firebaseAuth: FirebaseAuth,
    private val iokiService: PassengerApiBundle,
) : Authenticator {

    // Last authenticated key together with its encryption key
    private var cachedPair: Pair<String, String>? = null

    private fun getCachedValue(key: String): String? = cachedPair?.takeIf { it.first == key }?.second

    private suspend fun getFirebaseToken(): ApiFirebaseTokenResponse {
        // API errors become a TokenException holding the first error message, which is null when
        // there are no errors; connectivity and generic throwables are logged and rethrown.
        return iokiService.getFirebaseToken()
            .fold({ it }, onApiError = {
                logError(it) { "error on loading Firebase Token" }
                val pinExpired = it.errors.firstOrNull()?.message

                throw TokenException(pinExpired)
            }, onConnectivityError = {
                logWarning(it.throwable)
                throw it.throwable
            }, onGenericError = {
                logError(it.throwable)

                throw it.throwable
            })
    }

    private suspend fun getJwt(): ApiFirebaseTokenResponse {
        val hasRetries = 4

        // Four attempts swallow their failures, then a fifth lets its failure propagate;
        // TokenException extends Throwable, not Exception, so it escapes this catch and
        // getEncryptionKey's at once.
        repeat(hasRetries) {
            try {
                return getFirebaseToken()
            } catch (e: Exception) {
                // no-op: retry
            }
        }

        return getFirebaseToken()
    }


    override suspend fun authenticate(key: String) {
        if (getCachedValue(key) != null) return

        val response = getJwt()
        firebaseAuth.signInWithCustomToken(response.jwt).await()
        // The pair is stored only after sign-in succeeds, so a failed call keeps the previous
        // pair.
        cachedPair = key to response.encryptionKey
    }


    override suspend fun getEncryptionKey(key: String): String? {
        getCachedValue(key)?.let { return it }

        return try {
            authenticate(key)

            return getCachedValue(key)
        } catch (e: Exception) {
            null
        }
    }
}
