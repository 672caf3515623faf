package bootstrap

import api.ApiResult
import api.ApiService
import api.toParsedError
import app.logging.logError
import app.logging.logWarning
import app.userauth.UserAuthStore
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiBootstrapResponse

/**
 * Loads the bootstrap from the backend once per signed-in user and keeps it, since it holds that
 * user's data (the rides with failed payments); a failed load is tried again on the next call.
 */
class DefaultBootstrapRepository(
    private val apiService: ApiService,
    private val userAuthStore: UserAuthStore,
) : BootstrapRepository {

    /** The bootstrap kept, with the id of the user it was loaded for (null: nobody signed in). */
    @Volatile
    private var bootstrap: Pair<String?, ApiBootstrapResponse>? = null

    override suspend fun load(): BootstrapResult {
        val userId = userAuthStore.get()?.userId
        bootstrap?.takeIf { it.first == userId }?.let { return BootstrapResult.BootstrapSuccess(it.second) }
        return when (val result = apiService.getBootstrap()) {
            is ApiResult.Success -> {
                bootstrap = userId to result.data
                BootstrapResult.BootstrapSuccess(result.data)
            }
            is ApiResult.Failure.HttpFailure -> result.toParsedError()
                ?.let { BootstrapResult.BootstrapError.Message(it) }
                ?: BootstrapResult.BootstrapError.Message.Empty
            is ApiResult.Failure.ConnectivityFailure -> {
                logWarning(this, result.error)
                BootstrapResult.BootstrapError.Unavailable
            }
            is ApiResult.Failure.GenericFailure -> {
                logError(this, result.error)
                BootstrapResult.BootstrapError.Unknown
            }
        }
    }
}
