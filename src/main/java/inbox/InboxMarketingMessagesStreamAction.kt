package inbox

import app.marketing.MarketingMessage
import kotlinx.coroutines.flow.Flow

/**
 * The marketing inbox's messages, emitted again on every change.
 */
fun interface InboxMarketingMessagesStreamAction {
    operator fun invoke(): Flow<Set<MarketingMessage>>
}
