package app.payment

import app.model.PaymentMethod
import app.reactive.Observable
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
