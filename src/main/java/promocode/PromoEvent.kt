/*
 * Defines the events that drive promo code state: text edits, and redeem and load requests with
 * their outcomes.
 */
package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import text.TextRef

sealed class PromoEvent {

    data class TextChanged(val text: String) : PromoEvent()

    /**
     * The success and failure classes are nested here only for naming. They extend PromoEvent
     * directly, not RedeemEvent. toString prints "Redeem" instead of the generated form.
     */
    data object RedeemEvent : PromoEvent() {
        override fun toString() = "Redeem"

        data class RedeemSuccess(val result: ApiRedeemedPromoCodeResponse) : PromoEvent()

        /**
         * The nullable text lets a failure carry no message.
         */
        data class RedeemFailure(val text: TextRef?) : PromoEvent()
    }

    data object LoadEvent : PromoEvent() {
        override fun toString() = "Load"

        /**
         * A load result arrives as a List, while PromoCodeState keeps redeemed codes in a Set.
         */
        data class LoadSuccess(val redeemed: List<ApiRedeemedPromoCodeResponse>) : PromoEvent()

        data class LoadFailure(val text: TextRef?) : PromoEvent()
    }
}
