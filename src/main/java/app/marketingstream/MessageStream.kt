package app.marketingstream

import app.marketing.MarketingMessage
import kotlinx.coroutines.flow.Flow

/**
 * The marketing tool's inbox: emits the current messages on every change.
 */
interface MessageStream {
    operator fun invoke(): Flow<Set<MarketingMessage>>
}
