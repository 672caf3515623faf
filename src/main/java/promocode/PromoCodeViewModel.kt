/*
 * Declares the contract a promo-code screen binds to: two commands, enterCode and redeem, and
 * observable streams for text, validity, errors, loading, redeemed codes and navigation.
 */
package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

abstract class PromoCodeViewModel : BaseViewModel() {
    abstract fun enterCode(code: String)
    abstract fun redeem()
    abstract val errorState: Observable<Optional<TextRef>>
    abstract val loading: Observable<Boolean>
    abstract val promoCodeText: Observable<String>
    abstract val codeValid: Observable<Boolean>
    abstract val redeemError: Observable<TextRef>
    abstract val redeemedCodes: Observable<Set<ApiRedeemedPromoCodeResponse>>
    /**
     * Emits Unit, so each value signals only that navigation should happen, with no destination.
     */
    abstract val navigationEvents: Observable<Unit>
}
