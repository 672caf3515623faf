/*
 * Source of the card list: an observable stream of wrapped card lists, and a one-shot delete by
 * card id.
 */
package app.paymentmethods.ui

import app.payment.LoadResult
import com.dormeria.ui.utils.SealedHelper
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CardsRepository {
    fun observeCards(): Observable<SealedHelper<List<PaymentMethod.CreditCard>>>
    fun deleteCard(cardId: String): Single<LoadResult>
}
