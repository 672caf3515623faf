package app.paymentmethods.ui

import app.payment.LoadResult
import com.dormeria.ui.utils.SealedHelper
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Source of the card list and of card deletion for the cards screen.
 */
interface CardsRepository {
    fun observeCards(): o_2<SealedHelper<List<PaymentMethod.CreditCard>>>
    fun deleteCard(cardId: String): u_2<LoadResult>
}
