/*
 * Closed set of marketing opt-in events, whose one case is OptInToMarketing.
 */
package app.messages

sealed class MarketingOptInEvent {
    data object OptInToMarketing : MarketingOptInEvent() {
        override fun toString(): String {
            return "OptInToMarketing"
        }
    }
}
