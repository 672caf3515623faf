/*
 * Connects the screen to the add-payment-method store: setters push changes into the store, whose
 * actions publish results on resultRelay and URLs on selvaTecUrlRelay, and the event getters
 * filter and map those relays or the store state. Each getter builds a new stream, and because
 * resultRelay is a PublishSubject, a subscriber only sees results emitted after it subscribes, so
 * the screen must subscribe before calling the setters.
 */
package selvatec.addpaymentmethod

import app.action.ListSource
import app.action.ValueHolder
import app.payment.Callback
import app.payment3.PaymentUrlSource
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.ofType
import selvatec.addpaymentmethod.AddSelvaTecResult.Completed
import selvatec.addpaymentmethod.AddSelvaTecResult.Dismissed
import selvatec.addpaymentmethod.AddSelvaTecResult.GoBack
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef

internal class AddSelvaTecViewModel2(
  getSelvaTecUrlAction: PaymentUrlSource,
  refreshPaymentMethodsAction: Callback
) : AddSelvaTecViewModel() {

  /**
   * Receives each result Signal the store emits, and the four getters below filter it by subtype.
   */
  private val resultRelay: PublishSubject<AddSelvaTecResult> = PublishSubject.create<AddSelvaTecResult>()
  private val selvaTecUrlRelay = ListSource.factory2.create<String>()

  private val store: Knot<AddSelvaTecState, AddSelvaTecChange> = buildStore(
    resultRelay = resultRelay,
    urlEvents = selvaTecUrlRelay,
    getSelvaTecUrlAction = getSelvaTecUrlAction,
    refreshPaymentMethodsAction = refreshPaymentMethodsAction
  )

  /**
   * Completes with the first Completed result, so that subscriber ignores any later completion.
   */
  override val closeEvents: Single<Unit>
    get() = resultRelay.ofType<Completed>().map { Unit }.firstOrError()

  override val goBackEvents: Observable<Unit>
    get() = resultRelay.ofType<GoBack>().map { Unit }

  override val dismissEvents: Single<Unit>
    get() = resultRelay.ofType<Dismissed>().map { Unit }.firstOrError()

  override val errorEvents: Observable<TextRef>
    get() = resultRelay.ofType<AddSelvaTecResult.Error>().map { it.message }

  /**
   * Repeated values are dropped, and zero or negative progress is never reported.
   */
  override val progressEvents: Observable<Int>
    get() = store.state.map { it.progress }.distinctUntilChanged().filter { it > 0 }

  override val urlEvents: Single<ValueHolder<String>>
    get() = selvaTecUrlRelay.observe().firstOrError()

  /**
   * True while stored progress is below 100, so 99 gives true and 100 gives false, and only
   * changes are emitted.
   */
  override val loadingEvents: Observable<Boolean>
    get() = store.state.map { it.progress < 100 }.distinctUntilChanged()

  override fun setCanGoBack(webViewCanGoBack: Boolean) {
    store.change.accept(AddSelvaTecChange.BackPressed(webViewCanGoBack))
  }

  override fun onPaymentCompleted() {
    store.change.accept(AddSelvaTecChange.Complete)
  }

  override fun setProgress(progress: Int) {
    store.change.accept(AddSelvaTecChange.LoadingProgress(progress))
  }

  // A type that already carries a URL opens it directly; otherwise a URL is requested for the payment type.
  override fun setType(type: AddSelvaTecPaymentMethodType) {
    type.url?.let {
      store.change.accept(AddSelvaTecChange.OpenSelvaTecUrl(it))
    } ?: run {
      store.change.accept(AddSelvaTecChange.LoadSelvaTecUrl(type.toPaymentType()))
    }
  }
}
