/*
 * Builds a Knot state store that loads a list of SEPA mandates, removes one optimistically and
 * drives navigation to a payment method screen. Each event is reduced into a new SepaListState,
 * and the reducer may attach a BookingEffect. The actions block turns those effects into calls on
 * the SepaDataSource or PaymentMethodResultSource, and their results come back as further events.
 * Two effects are handed outward to the emitter instead. The store starts in Loading and feeds
 * itself one Load event, so the first fetch needs no outside trigger, while the operation field of
 * the Ready state records whether a delete or a navigation is in flight.
 */
package app.payment.sepa

import app.payment.LoadResult
import app.payment.PaymentMethodResultSource
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import app.knot.named as debugName
import io.reactivex.rxjava3.core.Observable
import resources.StringRes
import text.TextRef
import io.reactivex.rxjava3.functions.Consumer
import app.payment.sepa.SepaPaymentMethodAction as SepaOutput

/**
 * Public entry point that only forwards its arguments to buildStore, keeping the receiver data
 * source.
 */
public fun SepaDataSource.create(
    paymentSource: PaymentMethodResultSource,
    emitter: Consumer<SepaOutput>,
): Knot<SepaListState, BookingEvent> {
    return buildStore(paymentSource, emitter)
}

private fun SepaDataSource.buildStore(
    paymentSource: PaymentMethodResultSource,
    emitter: Consumer<SepaOutput>,
): Knot<SepaListState, BookingEvent> {
    // Gives the receiver a plain name so the actions blocks can refer to the data source
    // unambiguously inside the builder lambdas.
    val dataSource = this
    
    return knot<SepaListState, BookingEvent, BookingEffect> {
        debugName("SepaList")
        
        state {
            initial = SepaListState.Loading
        }
        
        events {
            source {
                // A single Load at subscription is what starts the first page request.
                Observable.just(BookingEvent.Load)
            }
        }
        
        changes {
            reduce { change ->
                when (change) {
                    BookingEvent.Load -> {
                        // Load always goes back to Loading, whatever the previous state was, so
                        // any Ready data is dropped before the page request runs.
                        SepaListState.Loading + BookingEffect.PageRequest
                    }

                    BookingEvent.Load.Failed -> {
                        SepaListState.Failed.only
                    }

                    is BookingEvent.Load.Loaded -> {
                        // A Ready state is updated with copy, which keeps its current operation,
                        // so a data refresh that arrives during a delete or navigation does not
                        // reset it. From Loading or Failed, a fresh Ready is built with its
                        // default operation.
                        when(this) {
                            is SepaListState.Ready -> {
                                copy(
                                    userId = change.result.userId,
                                    supportEmail = change.result.supportEmail,
                                    sepas = change.result.sepaRows,
                                )
                            }
                            else -> SepaListState.Ready(
                                userId = change.result.userId,
                                supportEmail = change.result.supportEmail,
                                sepas = change.result.sepaRows,
                            )
                        }.only
                    }

                    is BookingEvent.Delete -> {
                        // Example: with sepas [A, B, C], deleting B gives [A, C] and
                        // Deleting(oldSepas = [A, B, C]). Deleting C while still Deleting gives
                        // [A], and oldSepas stays [A, B, C], so a rollback restores the list from
                        // before the first delete. Every row sharing the mandateId is removed.
                        val newState = (this as? SepaListState.Ready)?.let {  currentState ->
                            val newList = currentState.sepas.filterNot { sepaMethod ->
                                sepaMethod.mandateId == change.method.mandateId
                            }
                            currentState.copy(
                                sepas = newList,
                                operation = SepaOperation.Deleting(
                                    oldSepas = (currentState.operation as? SepaOperation.Deleting)?.oldSepas
                                        ?: currentState.sepas
                                )
                            )
                        } ?: unexpected(change)
                        // This effect makes the actions block call deleteMandate for this method.
                        newState + BookingEffect.CreateBookingEffect(change.method)
                    }
                    // On success the filtered list is kept, and returning to Idle discards the
                    // oldSepas snapshot.
                    BookingEvent.Delete.Confirmed -> {
                        ((this as? SepaListState.Ready)?.copy(operation = SepaOperation.Idle) ?: unexpected(change)).only
                    }

                    is BookingEvent.Delete.Finished -> {
                        val oldState = this as? SepaListState.Ready
                        // Rolls back the optimistic removal: the list saved in Deleting comes back
                        // in full and the operation returns to Idle. Once an earlier delete has
                        // ended the operation, the state stays as it is.
                        val newState = oldState
                            ?.let { currentState ->
                                val deleting = currentState.operation as? SepaOperation.Deleting ?: return@let currentState
                                currentState.copy(
                                    sepas = deleting.oldSepas,
                                    operation = SepaOperation.Idle
                                )
                            }
                            ?: unexpected(change)
                        // When message is null, the let yields null instead of a ShowMessage
                        // effect.
                        newState + change.message?.let {
                            BookingEffect.ShowMessage(it)
                        }
                    }
                    // This only applies while Navigating; it ends the navigation and shows a fixed
                    // error text.
                    BookingEvent.Navigation.Unavailable -> {
                        val currentState = (this as? SepaListState.Ready)
                            ?.takeIf { it.operation is SepaOperation.Navigating }
                            ?.copy(operation = SepaOperation.Idle) ?: unexpected(change)
                        currentState + BookingEffect.ShowMessage(TextRef.CREATOR.fromResource(StringRes.paymentMethodError))
                    }
                    is BookingEvent.Navigation.Failure -> {
                        val newState = (this as? SepaListState.Ready)
                            ?.takeIf { it.operation is SepaOperation.Navigating }
                            ?.copy(operation = SepaOperation.Idle) ?: unexpected(change)
                        // The Signal effect is passed to the emitter as a Navigate output carrying
                        // this message.
                        newState + BookingEffect.Signal(change.message)
                    }

                    // When the state is not Ready or is already Navigating, the state stays as it
                    // is and no effect is attached, so repeated navigation events start only one
                    // request.
                    BookingEvent.Navigation -> {
                        val newState = (this as? SepaListState.Ready)
                            ?.takeIf { it.operation !is SepaOperation.Navigating}
                            ?.copy(operation = SepaOperation.Navigating)
                        if (newState != null) newState + BookingEffect.InitialRequest else only
                    }
                }
            }
        }
        
        actions {
            perform<BookingEffect.PageRequest> {
                // flatMap subscribes to stateFlow, and every later emission of that flow becomes a
                // Loaded or Failed event, so the list follows updates from the data source.
                flatMap {
                    dataSource.stateFlow.map { state ->
                        when(state) {
                            is SepaState.SuccessState -> BookingEvent.Load.Loaded(state)
                            SepaState.ErrorState -> BookingEvent.Load.Failed
                        }
                    }
                }
            }
            perform<BookingEffect.CreateBookingEffect> {
                // Each deletion yields a single result. Connectivity errors get a fixed error
                // text, and unknown errors carry their own message into Finished.
                flatMapSingle { action ->
                    dataSource.deleteMandate(action.method.mandateId).map { loadResult ->
                        when(loadResult) {
                            LoadResult.Success -> BookingEvent.Delete.Confirmed
                            is LoadResult.ConnectivityError -> BookingEvent.Delete.Finished(
                                message = TextRef.CREATOR.fromResource(StringRes.sepaDeleteError),
                                method = action.method,
                            )
                            is LoadResult.UnknownError -> BookingEvent.Delete.Finished(
                                message = loadResult.message,
                                method = action.method,
                            )
                        }
                    }
                }
            }
            perform<BookingEffect.InitialRequest> {
                // A Success result carries its destination into Navigation.Failure, whose reducer
                // turns it into a Signal and so into a Navigate output. A Failure result becomes
                // Unavailable.
                fun mapEvent(result: PaymentMethodResult): BookingEvent = when(result) {
                    is PaymentMethodResult.Success -> {
                        BookingEvent.Navigation.Failure(result.destination)
                    }

                    PaymentMethodResult.Failure -> {
                        BookingEvent.Navigation.Unavailable
                    }
                }

                flatMapSingle {
                    val thiz = paymentSource.selectPaymentMethod(PaymentMethodType.Sepa)
                    val result = paymentSource.selectPaymentMethod(PaymentMethodType.Sepa)

                    result.map {
                        mapEvent(it)
                    }
                }
            }

            // watch only performs a side effect and produces no event back into the store.
            watch<BookingEffect.Signal> { action ->
                emitter.accept(SepaOutput.Navigate(action.message))
            }

            // Messages from a rolled-back delete or an unavailable payment method reach the
            // emitter as ShowError.
            watch<BookingEffect.ShowMessage> { action ->
                emitter.accept(SepaOutput.ShowError(action.message))
            }
        }
    }
}
