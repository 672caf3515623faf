/*
 * Turns the marketing manager's status into a flow of StreamMarketingMessages states. Status
 * changes pass through a dedup step and then flatMapLatest, which cancels the previous inner flow
 * whenever a new status arrives. Disabled statuses each map to a single constant state. The
 * user-enabled status subscribes to the inbox stream and wraps each emitted message set in
 * OptedIn.
 */
package marketing.messages

import app.marketing.MarketingMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import marketing.MarketingManager
import inbox.InboxMarketingMessagesStreamAction

internal class DefaultStreamMarketingMessages(
    inboxMarketingMessagesStreamAction: InboxMarketingMessagesStreamAction,
    marketingManager: MarketingManager,
) : StreamMarketingMessages {

    /**
     * The chain is built once at construction; distinctUntilChanged keeps a repeated USER_ENABLED
     * from cancelling and restarting the inbox subscription.
     */
    private val stream = marketingManager.status
        .distinctUntilChanged()
        .flatMapLatest { status ->
            when (status) {
                MarketingManager.MarketingStatus.SDK_DISABLED -> flowOf(StreamMarketingMessages.State.Disabled)
                MarketingManager.MarketingStatus.USER_DISABLED -> flowOf(StreamMarketingMessages.State.Enabled.OptedOut)
                // The inbox action is called again each time the status switches to USER_ENABLED.
                MarketingManager.MarketingStatus.USER_ENABLED -> OptedInFlow(inboxMarketingMessagesStreamAction())
            }
        }

    /**
     * Returns the same flow instance on every call, but each collector runs the chain on its own.
     */
    override fun invoke(): Flow<StreamMarketingMessages.State> {
        return stream
    }


    // Wraps every emitted set of inbox messages in an OptedIn state.
    private class OptedInFlow(private val source: Flow<Set<MarketingMessage>>) :
        Flow<StreamMarketingMessages.State.Enabled.OptedIn> {
        /**
         * Emits in source order and suspends on each emit, so a slow collector holds back the
         * inbox stream.
         */
        override suspend fun collect(collector: FlowCollector<StreamMarketingMessages.State.Enabled.OptedIn>) {
            source.collect {
                collector.emit(StreamMarketingMessages.State.Enabled.OptedIn(it))
            }
        }
    }

}
