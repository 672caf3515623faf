package marketing

import marketing.messages.ConfigurationSource

/**
 * The marketing configuration was loaded.
 */
internal data class LoadSuccessState(val cfg: ConfigurationSource.Configuration) : DefaultMarketingManager.MarketingChange()
