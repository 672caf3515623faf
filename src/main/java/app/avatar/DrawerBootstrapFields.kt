package app.avatar

import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiClientInfoResponse
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiProvider

// The drawer reads the bootstrap under the names below. This API version's bootstrap has no user
// section and no support block: the user's drawer settings are the provider's features, the
// support contacts the client info's.
internal val ApiBootstrapResponse.user: ApiProvider get() = provider
internal val ApiProvider.settings: ApiProvider.Features get() = features
internal val ApiProvider.Features.studentPrice: Boolean get() = personalDiscounts
internal val ApiProvider.Features.cardToBuild: ApiProvider.Features.Referrals? get() = referrals
internal val ApiProvider.Features.isMarketingPermissionLocation: Boolean get() = callaRaEnabled

/**
 * Payment is offered for the provider when it takes any payment method for rides.
 */
internal fun isSelectedProductSpecificPassLevel(provider: ApiProvider): Boolean =
    provider.ridePaymentMethodTypes.isNotEmpty()

internal fun isEditableStudentPriceEnabled(studentPrice: Boolean): Boolean = studentPrice

internal val ApiBootstrapResponse.supportInfo: ApiClientInfoResponse get() = client
internal val ApiClientInfoResponse.supportUri: String? get() = helpUrl
internal val ApiClientInfoResponse.supportWebsite: String? get() = supportWebsiteUrl
internal val ApiClientInfoResponse.supportHotline: String? get() = smsPhoneNumber
internal val ApiBootstrapResponse.ProductSupportUri.uri: String get() = supportWebsiteUri
internal val ApiProduct.supportUri: String? get() = helpUrl
internal val ApiProduct.supportWebsite: String? get() = supportWebsiteUrl
internal val ApiProduct.darkModeAvatar get() = avatarDarkmode
internal val ApiProvider.darkModeAvatar get() = avatarDarkmode

/**
 * A drawer source answered with an error result; the stream retries.
 */
internal object DefaultRequestException : RuntimeException("Drawer data request failed")
