package app.paymentmethods.ui

import app.booking.state.Destination
import app.payment.PaymentMethodMapperSource
import app.payment.PaymentMethodResultSource
import app.paymentmethods.ui.CreditCardListChange.AddCard
import app.paymentmethods.ui.CreditCardListChange.Delete
import app.paymentmethods.ui.CreditCardListState.Ready
import px.o_2
import px.u_2
import resources.StringRes
import text.TextRef

class AddPaymentMethodViewModel(
  actions: CardsRepository,
  formatPaymentMethodAction: PaymentMethodMapperSource,
  getAddPaymentMethodScreenAction: PaymentMethodResultSource,
) : CreditCardListViewModel() {
  private val actionSubject: ry.b_2<FailedPaymentViewModel> = ry.b_2.M0()

  /**
   * Only Text actions reach errorMessage; Navigate actions feed navigationEvents instead.
   */
  private val screenState =
    actionSubject.e0(FailedPaymentViewModel.Text::class.java).Y { it.text }

  private val selectedMethod =
    actionSubject.e0(FailedPaymentViewModel.Navigate::class.java)
      .Y { it.destination }
      .L()

  // The store is disposed together with this view model's disposables.
  private val store = creditCardList(
    actions,
    getAddPaymentMethodScreenAction,
    formatPaymentMethodAction,
    actionSubject
  ).also { py.a_2.a(disposables, it) }

  override val navigationEvents: u_2<Destination> =
    selectedMethod

  /**
   * Items are rebuilt for every state. The third argument is true only in Ready, which is exactly
   * when loading is false. Each item's callback sends a Delete for its own card to the store.
   */
  override val paymentMethods: o_2<List<CreditCardItem>> =
    store.state.Y { state ->
      state.cards.map { paymentMethod ->
        CreditCardItem(
          paymentMethod.let(formatPaymentMethodAction::mapPaymentMethod),
          TextRef.fromResource(StringRes.cardEndingDigits, paymentMethod.lastFourDigits),
          state is Ready,
          { store.change.accept(Delete(paymentMethod)) }
        )
      }
    }.y()

  override val errorMessage: o_2<TextRef> = screenState

  override val loading: o_2<Boolean> =
    store.state.Y { it !is Ready }.y()

  /**
   * Adding a card goes through the store as an AddCard change, just like deletion.
   */
  override fun onAddPaymentMethod() = store.change.accept(AddCard)
}
