package app.avatar

import marketing.messages.StreamMarketingMessages

/**
 * What the drawer shows for the selected product: the message centre state and the flags of the
 * payment, promo code, referral, support and ticket entries.
 */
data class ProductFlags(
    val marketingMessagesState: StreamMarketingMessages.State,
    val shouldShowInlineLogin: Boolean,
    val isStudentPassPriceEditable: Boolean,
    val buildCardFlag: Boolean,
    val shouldStartProfileFlow: Boolean,
    val isMarketingPermissionLocation: Boolean,
) {
    // The names the drawer view model reads these by.
    val hasNewNews: StreamMarketingMessages.State get() = marketingMessagesState
    val showNewsClientSwitch: Boolean get() = shouldShowInlineLogin
    val isEnvironmentVisible: Boolean get() = isStudentPassPriceEditable
    val isEnvironmentEditable: Boolean get() = buildCardFlag
    val showEnvironmentForcePatch: Boolean get() = shouldStartProfileFlow
    val showTulLink: Boolean get() = isMarketingPermissionLocation
}
