/*
 * Builds a knot store that loads the user's PayPal payment methods, lets one be deleted
 * optimistically, and opens an add flow. Intents pass through the reducer, which sets a new
 * ItemsState and may emit a ScreenCommand. Actions turn the load, delete and add commands into
 * follow-up intents, while error and navigation commands go to onEffect as screen effects. During
 * a delete, DeletingState keeps the pre-delete list so that a failure can restore it.
 */
package app.items

import app.knot.named
import app.logging.Logger
import app.logging.Severity
import app.payment.CurrencyLookup
import app.payment.LoadResult
import app.payment.PaymentMethodResultSource
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import app.payment.StateSupplier
import payment.PaymentMethod
import app.resources.R
import com.dormeria.ui.utils.asObservable
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import text.TextRef

internal fun createPaypalStore(
    stateSupplier: StateSupplier,
    paymentMethodResultSource: PaymentMethodResultSource,
    currencyLookup: CurrencyLookup,
    onEffect: (ScreenEffect) -> Unit,
) = knot<ItemsState, ItemIntent, ScreenCommand> {
    named("PaypalList")
    state { initial = ItemsState.InitialState }
    // Loading starts as soon as the knot is subscribed.
    events {
        source { Observable.just(ItemIntent.LoadItemsIntent) }
    }

    changes {
        reduce { change ->
            when (change) {
                ItemIntent.LoadItemsIntent ->
                    ItemsState.LoadingItemsState + when {
                        // LoadItemsIntent always moves to LoadingItemsState, but a fetch is issued
                        // only from InitialState or after a failed load. In any other state the
                        // null means no command is sent.
                        this == ItemsState.InitialState || this == ItemsState.LoadingItemsFailedState ->
                            ScreenCommand.GetPaymentMethodsCommand
                        else -> null
                    }

                is ItemIntent.LoadItemsIntent.LoadItemsFailedIntent -> ItemsState.LoadingItemsFailedState.only
                is ItemIntent.LoadItemsIntent.LoadItemsSucceededIntent -> when (this) {
                    is ItemsState.LoadedState.IdleState -> copy(items = change.items).only
                    is ItemsState.LoadedState.DeletingState -> copy(items = change.items).only
                    else -> ItemsState.LoadedState.IdleState(items = change.items).only
                }

                is ItemIntent.DeleteIntent -> {
                    // A delete is accepted only from IdleState; any other state goes to
                    // unexpected(change).
                    if (this !is ItemsState.LoadedState.IdleState) unexpected(change)
                    // Example: ids a, b, c with change.id b leaves a, c. An unknown id leaves the
                    // list unchanged, but DeleteCommand is still sent.
                    val filteredList = items.filterNot { item ->
                        item.itemId == change.id
                    }
                    // The filtered list shows at once, while oldItems holds the full list for
                    // rollback.
                    ItemsState.LoadedState.DeletingState(items = filteredList, oldItems = items) +
                        ScreenCommand.DeleteCommand(change.id)
                }

                ItemIntent.DeleteIntent.DeleteSucceededIntent -> {
                    if (this !is ItemsState.LoadedState.DeletingState) unexpected(change)
                    ItemsState.LoadedState.IdleState(items = items).only
                }

                is ItemIntent.DeleteIntent.DeleteFailedIntent -> {
                    if (this !is ItemsState.LoadedState.DeletingState) unexpected(change)
                    // On failure the full pre-delete list comes back and the error message is
                    // shown.
                    ItemsState.LoadedState.IdleState(items = oldItems) +
                        ScreenCommand.ShowErrorCommand(change.message)
                }

                ItemIntent.AddIntent -> {
                    if (this !is ItemsState.LoadedState.IdleState) unexpected(change)
                    // While in GettingAddScreenState, DeleteIntent and AddIntent reach unexpected;
                    // only NavigateIntent or ResetIntent return the store to IdleState.
                    ItemsState.LoadedState.GettingAddScreenState(items = items) + ScreenCommand.GetAddScreenCommand
                }

                is ItemIntent.NavigateIntent -> {
                    if (this !is ItemsState.LoadedState) unexpected(change)
                    ItemsState.LoadedState.IdleState(items = items) +
                        ScreenCommand.NavigateCommand(change.destination)
                }

                is ItemIntent.ResetIntent -> {
                    if (this !is ItemsState.LoadedState) unexpected(change)
                    // A null errorMessage yields no command, so the reset shows nothing.
                    ItemsState.LoadedState.IdleState(items = items) +
                        change.errorMessage?.let { ScreenCommand.ShowErrorCommand(it) }
                }
            }
        }
    }

    actions {
        perform<ScreenCommand.GetPaymentMethodsCommand> {
            switchMap {
                // The supplier is an Observable, so each later emission becomes another
                // LoadItemsSucceededIntent. In an idle or deleting state that intent replaces only
                // items, and a deleting state keeps its oldItems.
                stateSupplier().asObservable()
                    .map<ItemIntent> { methods ->
                        ItemIntent.LoadItemsIntent.LoadItemsSucceededIntent(
                            methods.filterIsInstance<PaymentMethod.PayPalMethod>().map(::mapToPaymentMethod),
                        )
                    }
                    .onErrorReturn { throwable ->
                        if (Logger.isLoggable(Severity.ERROR)) {
                            // The error becomes LoadItemsFailedIntent instead of ending the
                            // stream, so a later LoadItemsIntent can fetch again from
                            // LoadingItemsFailedState.
                            Logger.error(this@perform, "Exception while loading paypal.", throwable)
                        }
                        ItemIntent.LoadItemsIntent.LoadItemsFailedIntent
                    }
            }
        }

        perform<ScreenCommand.DeleteCommand> {
            // flatMapSingle lets each lookup finish even if another DeleteCommand arrives, unlike
            // the switchMapSingle used for adding.
            flatMapSingle { command ->
                currencyLookup.lookup(command.id)
                    .map { result ->
                        when (result) {
                            // An UnknownError without a message falls back to the generic delete
                            // error text. A connectivity error always uses the no-connection text.
                            LoadResult.Success -> ItemIntent.DeleteIntent.DeleteSucceededIntent
                            is LoadResult.UnknownError -> ItemIntent.DeleteIntent.DeleteFailedIntent(
                                message = result.message
                                    ?: TextRef.CREATOR.fromResource(R.string.delete_payment_method_error),
                            )
                            LoadResult.ConnectivityError -> ItemIntent.DeleteIntent.DeleteFailedIntent(
                                message = TextRef.CREATOR.fromResource(R.string.no_connection_error),
                            )
                        }
                    }
            }
        }

        perform<ScreenCommand.GetAddScreenCommand> {
            switchMapSingle {
                // switchMapSingle drops a pending selection when a new GetAddScreenCommand
                // arrives. Success navigates, and Failure resets with an error.
                paymentMethodResultSource.selectPaymentMethod(PaymentMethodType.Paypal)
                    .map { paymentMethod ->
                        when (paymentMethod) {
                            is PaymentMethodResult.Success -> ItemIntent.NavigateIntent(paymentMethod.destination)
                            PaymentMethodResult.Failure -> ItemIntent.ResetIntent(
                                TextRef.CREATOR.fromResource(R.string.add_payment_method_error),
                            )
                        }
                    }
            }
        }

        // watch only observes: these commands produce no intent and reach the screen only through
        // onEffect.
        watch<ScreenCommand.ShowErrorCommand> {
            onEffect(ScreenEffect.ShowErrorEffect(message = it.message))
        }
        watch<ScreenCommand.NavigateCommand> { onEffect(ScreenEffect.NavigateEffect(it.destination)) }
    }
}

/**
 * Only PayPalMethod values reach here because of the filterIsInstance above. The id becomes itemId
 * and the email becomes paypalAddress.
 */
private fun mapToPaymentMethod(paymentMethod: PaymentMethod.PayPalMethod): PaypalItem = PaypalItem(
    itemId = paymentMethod.id,
    paypalAddress = paymentMethod.email,
)
