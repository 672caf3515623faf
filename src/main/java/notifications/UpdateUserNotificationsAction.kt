/*
 * Saves a channel choice, yielding Success or an Error whose display text may be null.
 */
package notifications

import notifications2.UserNotificationSettings
import text.TextRef

interface UpdateUserNotificationsAction {
    suspend fun execute(settings: UserNotificationSettings): Result

    sealed interface Result {
        data object Success : Result

        data class Error(val errorMessage: TextRef?) : Result
    }
}
