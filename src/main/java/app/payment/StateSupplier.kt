package app.payment

import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable
import com.dormeria.ui.utils.SealedHelper

/**
 * A Functional interface to supply an observable
 */
fun interface StateSupplier {

  /**
   * @return Observable of changes
   */
  operator fun invoke(): Observable<SealedHelper<List<PaymentMethod>>>
}
