/*
 * Fetches provider notification settings through the passenger API and turns the outcome into a
 * ProviderNotificationsResult. Success carries a flat list of delivery channels, and each failure
 * kind is logged before it becomes an error text.
 */
package app.providers

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.providers.ProviderNotificationsSource.ProviderNotificationsResult
import channel.toDeliveryChannel
import resources.StringRes
import text.TextRef

class DefaultGetAvailableProviderNotificationsAction(
    private val iokiService: PassengerApiBundle
) : ProviderNotificationsSource {

    /**
     * Each settings entry's channels are concatenated in order with duplicates kept, so two
     * entries both listing the same channel yield it twice. An empty response gives Success with
     * an empty list.
     */
    override suspend fun invoke(): ProviderNotificationsResult {
        return iokiService.getProviderNotificationSettings()
            .fold(
                onSuccess = { data ->
                    val channels = mutableListOf<String>()
                    data.forEach { channels.addAll(it.channels) }
                    ProviderNotificationsResult.Success(channels.toList().map { it.toDeliveryChannel() })
                },
                onApiError = {
                    logError(it) { "Api error. Failed to fetch provider notification settings" }
                    ProviderNotificationsResult.Error(it.toParsedError())
                },
                onConnectivityError = {
                    if (Logger.isLoggable(Severity.WARN)) {
                        // Connectivity and generic failures are logged only when the logger
                        // accepts that severity. They map to fixed string resources rather than to
                        // a parsed server error.
                        Logger.warn(this, "Connectivity error. Failed to fetch provider notification settings", it.error)
                    }
                    ProviderNotificationsResult.Error(TextRef.of(StringRes.connectivity_error))
                },
                onGenericError = {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Generic error. Failed to fetch provider notification settings", it.error)
                    }
                    ProviderNotificationsResult.Error(TextRef.of(StringRes.generic_error))
                }
            )
    }
}
