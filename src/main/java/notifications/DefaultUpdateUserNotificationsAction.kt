/*
 * Writes one channel choice to all the user's notification settings entries. It lists the entries,
 * then updates each one by id with the same request, stopping at the first failed call. Every
 * failure goes through toError, which logs it and maps it to an Error with display text.
 */
package notifications

import api.ApiResult
import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import channel.toChannelName
import com.dormeria.lib.api.models.ApiUpdateUserNotificationSettingsRequest
import notifications2.UserNotificationSettings
import resources.StringRes
import text.TextRef

class DefaultUpdateUserNotificationsAction(
    private val iokiService: PassengerApiBundle,
) : UpdateUserNotificationsAction {

    /**
     * Every settings entry of the user gets the given channels; the first failure ends the update.
     */
    override suspend fun execute(settings: UserNotificationSettings): UpdateUserNotificationsAction.Result {
        // Built once and reused, so every entry ends up with the same channel names.
        val request = ApiUpdateUserNotificationSettingsRequest(settings.enabledChannels.map { it.toChannelName() })
        val entries = iokiService.getUserNotificationSettings()
        if (entries !is ApiResult.Success) return entries.toError()
        // Updates run in list order with no rollback. With three entries and a failure on the
        // second, the first stays changed, the third is never sent and Error is returned. No
        // entries gives Success without any update call.
        for (entry in entries.data) {
            val result = iokiService.updateUserNotificationSettings(request, entry.id)
            if (result !is ApiResult.Success) return result.toError()
        }
        return UpdateUserNotificationsAction.Result.Success
    }

    /**
     * Called only with non-success results; the onSuccess branch just keeps the fold complete.
     */
    private fun ApiResult<*>.toError(): UpdateUserNotificationsAction.Result = fold(
        onSuccess = { UpdateUserNotificationsAction.Result.Success },
        onApiError = {
            logError(it) { "Api error. Failed to update user notification settings" }
            UpdateUserNotificationsAction.Result.Error(it.toParsedError())
        },
        onConnectivityError = {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Connectivity error. Failed to update user notification settings", it.error)
            }
            UpdateUserNotificationsAction.Result.Error(TextRef.of(StringRes.connectivity_error))
        },
        onGenericError = {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Generic error. Failed to update user notification settings", it.error)
            }
            UpdateUserNotificationsAction.Result.Error(TextRef.of(StringRes.generic_error))
        },
    )
}
