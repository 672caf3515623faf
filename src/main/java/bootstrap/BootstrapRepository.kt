/*
 * Contract for loading the bootstrap as a sealed result, plus helpers that reduce it to the
 * response or null. fetch and get are aliases of load, and every extension below funnels into
 * fetchBootstrap.
 */
package bootstrap

import com.dormeria.lib.api.models.ApiBootstrapResponse
import text.TextRef

interface BootstrapRepository {

    suspend fun load(): BootstrapResult

    /**
     * Default aliases: an implementation only has to provide load().
     */
    suspend fun fetch(): BootstrapResult = load()

    suspend fun get(): BootstrapResult = load()

    sealed class BootstrapResult {
        // data and bootstrap are alternative names for response, not copies.
        data class BootstrapSuccess(val response: ApiBootstrapResponse) : BootstrapResult() {
            val data: ApiBootstrapResponse get() = response
            val bootstrap: ApiBootstrapResponse get() = response
        }

        // Message.Empty is nested inside Message but extends BootstrapError directly, so an
        // is-Message check does not match it.
        sealed class BootstrapError : BootstrapResult() {
            /**
             * The backend refused the request and said why.
             */
            data class Message(val message: TextRef) : BootstrapError() {
                /**
                 * The backend refused the request without saying why.
                 */
                object Empty : BootstrapError()
            }

            object Unknown : BootstrapError()

            object Unavailable : BootstrapError()
        }
    }
}

/**
 * The bootstrap, or null when it could not be loaded.
 */
suspend fun BootstrapRepository.fetchBootstrap(): ApiBootstrapResponse? =
    (load() as? BootstrapRepository.BootstrapResult.BootstrapSuccess)?.response

/**
 * Same as fetchBootstrap: every error case collapses to null.
 */
suspend fun BootstrapRepository.getBootstrap(): ApiBootstrapResponse? = fetchBootstrap()

suspend fun BootstrapRepository.loadBootstrap(): ApiBootstrapResponse? = fetchBootstrap()

/**
 * The JvmName avoids a JVM signature clash with the extension above. The call inside resolves to
 * that extension, not to this function.
 */
@JvmName("fetchBootstrapFrom")
suspend fun fetchBootstrap(repository: BootstrapRepository): ApiBootstrapResponse? = repository.fetchBootstrap()
