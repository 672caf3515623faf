/*
 * Closed set of marketing primer states; none of them carries data.
 */
package consent

internal sealed class MarketingPrimerState {
    data object Idle : MarketingPrimerState()
    data object Working : MarketingPrimerState()
    data object Completed : MarketingPrimerState()
}
