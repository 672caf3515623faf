/*
 * Declares a suspending source that yields either the available notification delivery channels or
 * an error whose message may be null.
 */
package app.providers

import channel.DeliveryChannel
import text.TextRef

interface ProviderNotificationsSource {
    suspend operator fun invoke(): ProviderNotificationsResult

    sealed interface ProviderNotificationsResult {
        data class Success(
            val availableProviderNotificationsList: List<DeliveryChannel>,
        ) : ProviderNotificationsResult

        data class Error(
            val errorMessage: TextRef?,
        ) : ProviderNotificationsResult
    }
}
