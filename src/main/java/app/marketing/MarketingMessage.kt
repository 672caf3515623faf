/*
 * Value type holding a marketing message's id, title, read flag and send instant.
 */
package app.marketing

import java.time.Instant

data class MarketingMessage(
    val id: String,
    val title: String,
    val isRead: Boolean,
    val sentTime: Instant,
)
