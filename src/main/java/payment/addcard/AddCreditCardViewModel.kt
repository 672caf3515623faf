package payment.addcard

import knot.coroutineSource
import knot.named
import ox.k_2
import payment2.SuspendAction
import resources.StringRes
import text.TextRef

internal fun createKnot(
    service: AddCardService,
    suspendAction: SuspendAction,
    errors: ry.b_2<TextRef>,
    emitter: ux.e_2<Unit>
): k_2<CardState, SetupState> =
    ox.a<CardState, SetupState, AddCardAction> {
        named("AddCreditCard")
        // Stays here until the suspend action reports readiness.
        e { c(CardState.InitialisingState) }

        c {
            e { change ->
                when (change) {
                    // Ready also queues StripeInitialised, which notifies the emitter.
                    SetupState.Ready -> d(CardState.ReadyState, AddCardAction.StripeInitialised)
                    is SetupState.Create -> d(CardState.CreatingState, AddCardAction.Create(change.cardParams))
                    is SetupState.Create.Success -> a(CardState.CreatingState.SuccessState(change.confirmSetup))
                    is SetupState.Save -> d(CardState.SavingState, AddCardAction.Save(change.requestCode, change.data))
                    is SetupState.Failure -> d(
                        CardState.ReadyState,
                        if (change.error != null) AddCardAction.Failure(change.error) else null
                    )
                    SetupState.Complete -> a(CardState.CompleteState)
                }
            }
        }

        a {
            // A successful setup carries confirmSetup into SuccessState; a service error becomes
            // Failure with its message, while Failure() with no error returns to ready silently.
            a(ox.v_2(AddCardAction.Create::class.java) {
                S { action ->
                    service.createCard(action.cardParams)
                        .w { result ->
                            when (result) {
                                is SetupResult.Success -> {
                                    SetupState.Create.Success(result.confirmSetup)
                                }
                                is SetupResult.Error -> {
                                    SetupState.Failure(result.error)
                                }
                            }
                        }
                        .A(SetupState.Failure())
                }
            })
            // Only ConfirmationResult.Success completes; every other outcome returns to
            // ReadyState.
            a(ox.v_2(AddCardAction.Save::class.java) {
                S { action ->
                    service.handleActivityResult(action.requestCode, action.data)
                        .w { result ->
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
                        .A(SetupState.Failure())
                }
            })
            b(ox.w_2(AddCardAction.StripeInitialised::class.java) {
                emitter.accept(Unit)
            })
            // Only reached with a non-null error, as the Failure transition guarantees.
            b(ox.w_2(AddCardAction.Failure::class.java) {
                errors.f(it.error)
            })
        }

        d {
            // Reports readiness once the suspend action has completed
            coroutineSource {
                suspendAction()
                SetupState.Ready
            }
        }
    }
