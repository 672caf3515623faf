/*
 * Holds the screen state for promo code entry, with defaults describing an idle, empty form.
 */
package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import java.util.Optional
import resources.StringRes as StringResources
import text.TextRef

/**
 * The error starts empty and loading starts false. Because redeemedCodes is a Set, it drops
 * responses that are equal by equals.
 */
data class PromoCodeState(
    val promoCodeText: String = "",
    val redeemButtonText: TextRef = TextRef.fromResource(StringResources.redeemButton),
    val error: Optional<TextRef> = Optional.empty(),
    val loading: Boolean = false,
    val redeemedCodes: Set<ApiRedeemedPromoCodeResponse> = emptySet(),
)
