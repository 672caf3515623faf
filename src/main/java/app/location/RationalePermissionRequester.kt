package app.location

import androidx.fragment.app.FragmentActivity as s_2

interface RationalePermissionRequester {

    sealed interface RationaleResult {

        /**
         * Both denial kinds share a parent so callers can match any denial.
         */
        sealed interface DeniedResult : RationaleResult {

            data object Forever : DeniedResult

            data object ShowRationale : DeniedResult
        }

        data object Granted : RationaleResult
    }

    suspend fun requestPermission(host: s_2): RationaleResult
}
