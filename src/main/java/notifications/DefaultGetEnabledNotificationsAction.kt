/*
 * Reads the user's notification settings from the API on every call, without caching. Success
 * merges the channels of all entries. Each error kind is logged and becomes an Error carrying
 * either the parsed API message or a fixed connectivity or generic text.
 */
package notifications

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import channel.toDeliveryChannel
import resources.StringRes
import text.TextRef

/**
 * Example: entries with channels [A, B] and [B] give [A, B], because distinct keeps first-seen
 * order; an empty response gives an empty list.
 */
class DefaultGetEnabledNotificationsAction(
    private val iokiService: PassengerApiBundle,
) : GetEnabledNotificationsAction {

    /**
     * The enabled channels of every settings entry, each channel once.
     */
    override suspend fun invoke(): GetEnabledNotificationsAction.Result =
        iokiService.getUserNotificationSettings().fold(
            onSuccess = { data ->
                GetEnabledNotificationsAction.Result.Success(
                    data.flatMap { it.channels }.map { it.toDeliveryChannel() }.distinct()
                )
            },
            onApiError = {
                logError(it) { "Api error. Failed to fetch user notification settings" }
                GetEnabledNotificationsAction.Result.Error(it.toParsedError())
            },
            onConnectivityError = {
                if (Logger.isLoggable(Severity.WARN)) {
                    // Logged at warn rather than error, and only when warn is loggable.
                    Logger.warn(this, "Connectivity error. Failed to fetch user notification settings", it.error)
                }
                GetEnabledNotificationsAction.Result.Error(TextRef.of(StringRes.connectivity_error))
            },
            onGenericError = {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Generic error. Failed to fetch user notification settings", it.error)
                }
                GetEnabledNotificationsAction.Result.Error(TextRef.of(StringRes.generic_error))
            },
        )
}
