package bootstrap

import com.dormeria.lib.api.models.ApiBootstrapResponse

interface BootstrapRepository {
    suspend fun load(): BootstrapResult

    sealed class BootstrapResult {
        data class BootstrapSuccess(val bootstrap: ApiBootstrapResponse) : BootstrapResult()
        sealed class BootstrapError : BootstrapResult()
    }
}

suspend fun BootstrapRepository.getBootstrap(): ApiBootstrapResponse? =
    (load() as? BootstrapRepository.BootstrapResult.BootstrapSuccess)?.bootstrap
