/*
 * Yields the enabled delivery channels, or an Error whose display text may be null.
 */
package notifications

import channel.DeliveryChannel
import text.TextRef

interface GetEnabledNotificationsAction {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class Success(val enabledChannels: List<DeliveryChannel>) : Result

        data class Error(val errorMessage: TextRef?) : Result
    }
}
