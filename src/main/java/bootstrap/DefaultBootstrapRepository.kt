package bootstrap

import api.ApiResult
import api.ApiService
import api.toParsedError
import app.logging.logError
import app.logging.logWarning
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiBootstrapResponse

/**
 * Loads the bootstrap from the backend once and keeps it; a failed load is tried again on the next
 * call.
 */
class DefaultBootstrapRepository(
    private val apiService: ApiService,
) : BootstrapRepository {

    @Volatile
    private var bootstrap: ApiBootstrapResponse? = null

    override suspend fun load(): BootstrapResult {
        bootstrap?.let { return BootstrapResult.BootstrapSuccess(it) }
        return when (val result = apiService.getBootstrap()) {
            is ApiResult.Success -> {
                bootstrap = result.data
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
