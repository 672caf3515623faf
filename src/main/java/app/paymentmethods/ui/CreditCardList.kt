/*
 * Builds the state machine behind the saved credit card list. The repository's card stream becomes
 * load actions. The reducer moves between Loading, Ready and Deleting states and emits internal
 * effects. Effects that delete a card or start the add-card flow run as requests, and their
 * results come back as actions. Navigation and message effects go to effectQueue for the screen to
 * consume.
 */
package app.paymentmethods.ui

import com.dormeria.ui.utils.Loaded
import com.dormeria.ui.utils.Loading
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import events.SerializedSubject
import app.knot.named as tag
import app.logging.Logger
import app.logging.Severity
import app.payment.LoadResult
import app.payment.PaymentMethodMapperSource
import app.payment.PaymentMethodResultSource
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import resources.R
import text.TextRef

/**
 * Only delegates, so callers get the same knot that creditCardListKnot builds.
 */
internal fun creditCardList(
    cardsRepository: CardsRepository,
    selectPaymentMethodAction: PaymentMethodResultSource,
    paymentMethodMapper: PaymentMethodMapperSource,
    effectQueue: SerializedSubject<CreditCardListEffect>
): Knot<CardsState, CardListAction> =
    creditCardListKnot(cardsRepository, selectPaymentMethodAction, paymentMethodMapper, effectQueue)

private fun creditCardListKnot(
    cardsRepository: CardsRepository,
    selectPaymentMethodAction: PaymentMethodResultSource,
    paymentMethodMapper: PaymentMethodMapperSource,
    effectQueue: SerializedSubject<CreditCardListEffect>
): Knot<CardsState, CardListAction> = knot<CardsState, CardListAction, BookingEffect> {

    tag("CreditCardList")
    // Later Load actions pass the current cards into Loading, so the list already shown is kept
    // while it reloads.
    state { initial = CardsState.Loading() }
    events {
        source {
            cardsRepository.observeCards()
                .map {
                    when (it) {
                        Loading -> CardListAction.Load
                        is Loaded -> CardListAction.Load.LoadSuccess(it.value)
                    }
                }
                .onErrorReturn {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.log(this, "Exception while loading credit cards.", it)
                    }
                    CardListAction.Load.LoadFailure
                }
        }
    }
    changes {
        reduce { change ->
            when (change) {
                CardListAction.Load -> CardsState.Loading(cards).only
                is CardListAction.Load.LoadSuccess -> CardsState.Ready(change.cards).only
                // On failure the previous cards stay visible as Ready, and a loading-error message
                // is signalled.
                CardListAction.Load.LoadFailure ->
                    CardsState.Ready(cards) +
                        BookingEffect.Signal(TextRef.string(R.string.credit_cards_loading_error))
                is CardListAction.Delete -> {
                    // Only one deletion runs at a time: a Delete that arrives while already
                    // Deleting leaves the state unchanged and sends no request. The card is
                    // removed by id at once, and Deleting keeps both the old and the filtered
                    // lists so that a failure can restore the old one.
                    if (this !is CardsState.Deleting) {
                        val filteredCards = cards.filter { it.id != change.card.id }
                        CardsState.Deleting(cards, filteredCards) +
                            BookingEffect.InitialRequest(change.card.id)
                    } else {
                        only
                    }
                }
                CardListAction.Delete.DeleteSuccess -> CardsState.Ready(cards).only
                is CardListAction.Delete.DeleteFailure -> {
                    when (this) {
                        is CardsState.Deleting -> {
                            // A message from the result is shown as it is. When it is null, as
                            // after an error thrown by deleteCard, a generic removal message
                            // naming the mapped card is used instead.
                            val messageRef = change.error
                                ?: TextRef.string(
                                    R.string.credit_card_removal_error,
                                    paymentMethodMapper.mapPaymentMethod(deletedCard)
                                )
                            CardsState.Ready(oldCards) + BookingEffect.Signal(messageRef)
                        }
                        else -> unexpected(change)
                    }
                }
                CardListAction.Delete.ConnectivityError -> {
                    when (this) {
                        is CardsState.Deleting -> {
                            CardsState.Ready(oldCards) +
                                BookingEffect.Signal(TextRef.string(R.string.credit_card_removal_connectivity_error))
                        }
                        else -> unexpected(change)
                    }
                }
                // An interrupted deletion restores the old list without showing any message.
                CardListAction.Delete.DeleteInterrupt -> {
                    if (this is CardsState.Deleting) {
                        CardsState.Ready(oldCards).only
                    } else {
                        unexpected(change)
                    }
                }
                // Shows loading while the CreateBookingEffect action below asks
                // selectPaymentMethod where the add-card flow should go.
                CardListAction.AddCard -> {
                    CardsState.Loading(cards) + BookingEffect.CreateBookingEffect
                }
                is CardListAction.NavigateToAddCardFragment -> {
                    CardsState.Ready(cards) + BookingEffect.PageRequest(change.destination)
                }
                is CardListAction.NavigateToAddCardFragment.NavigateFailure -> {
                    CardsState.Ready(cards) +
                        BookingEffect.Signal(TextRef.string(R.string.add_credit_card_error))
                }
            }
        }
    }
    actions {
        perform<BookingEffect.InitialRequest> {
            // Maps each request's LoadResult back to a Delete action. Any error from the Single
            // becomes DeleteFailure(null), so the reducer falls back to its generic message.
            flatMapSingle {
                cardsRepository.deleteCard(it.id).map {
                    when (it) {
                        LoadResult.Success -> CardListAction.Delete.DeleteSuccess
                        is LoadResult.UnknownError -> CardListAction.Delete.DeleteFailure(it.message)
                        LoadResult.ConnectivityError -> CardListAction.Delete.ConnectivityError
                    }
                }.onErrorReturnItem(CardListAction.Delete.DeleteFailure(null))
            }
        }
        perform<BookingEffect.CreateBookingEffect> {
            flatMapSingle {
                // Requests the credit card payment type. Success carries the destination to
                // navigate to, and failure leads to an error message.
                selectPaymentMethodAction.selectPaymentMethod(PaymentMethodType.CreditCard).map {
                    when (it) {
                        is PaymentMethodResult.Success -> CardListAction.NavigateToAddCardFragment(it.destination)
                        PaymentMethodResult.Failure -> CardListAction.NavigateToAddCardFragment.NavigateFailure
                    }
                }
            }
        }
        // watch only performs side effects: navigation and message effects are forwarded to
        // effectQueue and produce no further actions.
        watch<BookingEffect.PageRequest> {
            effectQueue.onNext(CreditCardListEffect.Navigate(it.destination))
        }
        watch<BookingEffect.Signal> {
            effectQueue.onNext(CreditCardListEffect.Text(it.text))
        }
    }
}
