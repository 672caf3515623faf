/*
 * The title and message pair that buildTexts returns for a series notification.
 */
package eldezo.notifier

import text.TextRef

internal data class NotificationTexts(
    val title: TextRef,
    val message: TextRef,
)
