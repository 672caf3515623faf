/*
 * Declares one observable stream of Binder values typed to SolroLioFragment.
 */
package app.ride3

import app.map2.SolroLioFragment
import app.res.dimens.Binder
import io.reactivex.rxjava3.core.Observable

interface PaymentMethodStateSource {
  val stateStream: Observable<Binder<SolroLioFragment>>
}
