package payment.addcard

import app.knot.suspendSource as coroutineSource
import app.knot.named
import de.halfbit.knot3.Knot as k_2
import payment2.SuspendAction
import resources.StringRes
import text.TextRef

internal fun createKnot(
    service: AddCardService,
    suspendAction: SuspendAction,
    errors: io.reactivex.rxjava3.subjects.PublishSubject<TextRef>,
    emitter: io.reactivex.rxjava3.functions.Consumer<Unit>
): k_2<CardState, SetupState> =
    de.halfbit.knot3.knot<CardState, SetupState, AddCardAction> {
        named("AddCreditCard")
        // Stays here until the suspend action reports readiness.
        state { initial = CardState.Initialising }

        changes {
            reduce { change ->
                when (change) {
                    // Ready also queues StripeInitialised, which notifies the emitter.
                    SetupState.Ready -> CardState.Ready + AddCardAction.StripeInitialised
                    is SetupState.Create -> CardState.Creating + AddCardAction.Create(change.cardParams)
                    is SetupState.Create.Success -> CardState.Creating.Success(change.confirmSetup).only
                    is SetupState.Save -> CardState.Saving + AddCardAction.Save(change.requestCode, change.data)
                    is SetupState.Failure -> (CardState.Ready) + (if (change.error != null) AddCardAction.Failure(change.error) else null)
                    SetupState.Complete -> CardState.Complete.only
                }
            }
        }

        actions {
            // A successful setup carries confirmSetup into SuccessState; a service error becomes
            // Failure with its message, while Failure() with no error returns to ready silently.
            performAll(de.halfbit.knot3.TypedActionTransformer(AddCardAction.Create::class.java) {
                flatMapSingle { action ->
                    service.createCard(action.cardParams)
                        .map { result ->
                            when (result) {
                                is SetupResult.Success -> {
                                    SetupState.Create.Success(result.confirmSetup)
                                }
                                is SetupResult.Error -> {
                                    SetupState.Failure(result.error)
                                }
                            }
                        }
                        .onErrorReturnItem(SetupState.Failure())
                }
            })
            // Only ConfirmationResult.Success completes; every other outcome returns to
            // ReadyState.
            performAll(de.halfbit.knot3.TypedActionTransformer(AddCardAction.Save::class.java) {
                flatMapSingle { action ->
                    service.handleActivityResult(action.requestCode, action.data)
                        .map { result ->
                            when (result) {
                                ConfirmationResult.Success -> SetupState.Complete
                                // This outcome has no message of its own, so the default error
                                // text is used.
                                ConfirmationResult.StripeConfirmationFailure -> SetupState.Failure(
                                    TextRef.CREATOR.fromResource(StringRes.a_default_error_message)
                                )
                                is ConfirmationResult.Error -> SetupState.Failure(result.error)
                            }
                        }
                        .onErrorReturnItem(SetupState.Failure())
                }
            })
            watchAll(de.halfbit.knot3.TypedWatcher(AddCardAction.StripeInitialised::class.java) {
                emitter.accept(Unit)
            })
            // Only reached with a non-null error, as the Failure transition guarantees.
            watchAll(de.halfbit.knot3.TypedWatcher(AddCardAction.Failure::class.java) {
                errors.onNext(it.error)
            })
        }

        events {
            // Reports readiness once the suspend action has completed
            coroutineSource {
                suspendAction()
                SetupState.Ready
            }
        }
    }
