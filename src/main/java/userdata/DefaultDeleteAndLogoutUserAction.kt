/*
 * Deletes the account in a coroutine on the IO dispatcher, exposed as an Rx Single, and folds the
 * API result into Success or Failure. Only a successful deletion notifies logout with cause USER.
 * API, connectivity and other errors are logged and all map to Failure.
 */
package userdata

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.logError
import app.logging.logWarning
import session.LogoutCause
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import session.LogoutNotifierContract

/**
 * The logout follows only a successful deletion.
 */
class DefaultDeleteAndLogoutUserAction(
    private val iokiService: PassengerApiBundle,
    private val logoutNotifier: LogoutNotifierContract,
) : DeleteAndLogoutUserAction {

    /**
     * rxSingle starts the coroutine only when the Single is subscribed, so calling invoke alone
     * deletes nothing.
     */
    override fun invoke() = rxSingle(Dispatchers.IO) {
        iokiService.deleteUser().fold(
            onSuccess = {
                logoutNotifier.notifyLogout(LogoutCause.USER)
                DeleteAndLogoutUserAction.Result.Success(null)
            },
            onApiError = {
                logError(it) { "error on deleting user" }
                DeleteAndLogoutUserAction.Result.Failure
            },
            onConnectivityError = {
                logWarning(it.error)
                DeleteAndLogoutUserAction.Result.Failure
            },
            onGenericError = {
                logError(it.error)
                DeleteAndLogoutUserAction.Result.Failure
            },
        )
    }
}
