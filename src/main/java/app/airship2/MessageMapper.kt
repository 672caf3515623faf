/*
 * Maps Airship inbox messages to marketing messages, leaving out expired or deleted ones, and
 * collects them in a hash set.
 */
@file:JvmName("MessageMapper")

package app.airship2

import app.marketing.MarketingMessage
import com.urbanairship.messagecenter.Message
import java.time.Instant

fun List<Message>.toMessageSet() : Set<MarketingMessage> {
    return buildMessageSet()
}

private fun List<Message>.buildMessageSet(): Set<MarketingMessage> {
    return mapNotNull {
        if (it.isExpired || it.isDeleted == true) {
            null
        } else {
            it
        }
    }.mapTo(HashSet()) {
        // sentDateMs is read as epoch milliseconds, so 1500 becomes 1.5 seconds after the epoch.
        MarketingMessage(
            id = it.messageId,
            title = it.title,
            isRead = it.isRead,
            sentTime = Instant.ofEpochMilli(it.sentDateMs)
        )
    }
}
