/*
 * Contract for requesting a permission from a FragmentActivity by suspending until one of three
 * outcomes: granted, denied forever, or denied with a rationale to show.
 */
package app.location

import androidx.fragment.app.FragmentActivity

interface RationalePermissionRequester {

    sealed interface RationaleResult {

        sealed interface DeniedResult : RationaleResult {

            data object Forever : DeniedResult

            data object ShowRationale : DeniedResult
        }

        data object Granted : RationaleResult
    }

    suspend fun requestPermission(host: FragmentActivity): RationaleResult
}
