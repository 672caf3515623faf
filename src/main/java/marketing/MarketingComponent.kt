/*
 * Declares the marketing actions the app can reach, and keeps one process-wide implementation in
 * its companion. setInstance must run before any of the three getters, since each reads the
 * lateinit field and throws UninitializedPropertyAccessException while it is unset.
 */
package marketing

import marketing.messages.MarketingOptIn
import marketing.messages.StreamMarketingMessages
import marketing.messages.TagsUpdater

interface MarketingComponent {
    companion object {
        lateinit var instance: MarketingComponent
        @JvmName("assignInstance") fun setInstance(value: MarketingComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): MarketingComponent = instance
        fun holder(): MarketingComponent = instance
        fun getMarketing(): MarketingComponent = instance
    }

    val inboxMessagesAction: StreamMarketingMessages
    val marketingTokenAction: TagsUpdater
    val messageCenterStreamer: MessageCenterStreamer
    val shouldShowMarketingPrimerAction: app.marketing.primer.ShouldShowMarketingPrimerAction
    val marketingStatusAction: MarketingOptIn
}
