/*
 * Connects the add-payment-method screen to a card-list store built from the repository, result
 * source, mapper and a shared effect subject. Effects on that subject are split by type: Text
 * feeds the error message stream and Navigate feeds navigation events. Store state drives the card
 * list and the loading flag, and user actions return to the store through its change consumer.
 */
package app.paymentmethods.ui

import app.booking.state.Destination
import app.payment.PaymentMethodMapperSource
import app.payment.PaymentMethodResultSource
import app.paymentmethods.ui.CardListAction.AddCard
import app.paymentmethods.ui.CardListAction.Delete
import app.paymentmethods.ui.CardsState.Ready
import io.reactivex.rxjava3.core.Observable
import resources.StringRes
import text.TextRef
import io.reactivex.rxjava3.kotlin.plusAssign

internal class AddPaymentMethodViewModel(
  actions: CardsRepository,
  formatPaymentMethodAction: PaymentMethodMapperSource,
  getAddPaymentMethodScreenAction: PaymentMethodResultSource,
) : CreditCardListViewModel() {
  /**
   * Hot stream of effects shared with the store, so subscribers see only effects emitted after
   * they subscribe.
   */
  private val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<CreditCardListEffect> = io.reactivex.rxjava3.subjects.PublishSubject.create()

  private val screenState =
    actionSubject.ofType(CreditCardListEffect.Text::class.java).map { it.text }

  private val selectedMethod =
    actionSubject.ofType(CreditCardListEffect.Navigate::class.java)
      .map { it.destination }

  // The store is disposed together with this view model's disposables.
  private val store = creditCardList(
    actions,
    getAddPaymentMethodScreenAction,
    formatPaymentMethodAction,
    actionSubject
  ).also { disposables += it }

  override val navigationEvents: Observable<Destination> =
    selectedMethod

  override val paymentMethods: Observable<List<CreditCardItem>> =
    store.state.map { state ->
      state.cards.map { paymentMethod ->
        CreditCardItem(
          paymentMethod.let(formatPaymentMethodAction::mapPaymentMethod),
          TextRef.fromResource(StringRes.cardEndingDigits, paymentMethod.lastFourDigits),
          state is Ready,
          { store.change.accept(Delete(paymentMethod)) }
        )
      }
    }.distinctUntilChanged()

  override val errorMessage: Observable<TextRef> = screenState

  override val loading: Observable<Boolean> =
    store.state.map { it !is Ready }.distinctUntilChanged()

  override fun onAddPaymentMethod() = store.change.accept(AddCard)
}
