/*
 * Builds a Knot state machine for a referral screen. At start it emits one load event, whose
 * CreateBookingEffect calls the status action and turns the reply into LoadSuccess or LoadError. A
 * successful load yields a ReadyState whose refer section drives code entry and redemption. There,
 * InitialRequest effects fetch a result from the ResultProvider and map it back into a RedeemState
 * change. PageRequest effects produce no change; a watcher hands their outcome to the emitter.
 */
package referral

import app.ride.status.ReferralStatusAction
import app.ride.status.ReferralStatusAction.ReferralStatus.Success as ReferralStatusSuccess
import app.ride.status.ResultProvider
import app.knot.named
import de.halfbit.knot3.Effect
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import de.halfbit.knot3.TypedWatcher
import io.reactivex.rxjava3.core.Observable
import referral.BookingEffect.CreateBookingEffect
import referral.BookingEffect.InitialRequest
import referral.BookingEffect.PageRequest
import referral.InviteCodeState.EnteredCode
import referral.InviteCodeState.LoadInitialData
import referral.InviteCodeState.LoadInitialData.LoadError
import referral.InviteCodeState.LoadInitialData.LoadSuccess
import referral.InviteCodeState.RedeemState
import referral.RedeemInfo.Available
import referral.RedeemInfo.None
import referral.Refer.Entered
import referral.Refer.NotEntered
import referral.Refer.Status
import referral.Refer.Status.Idle
import referral.Refer.Status.InvalidCode
import referral.Refer.Status.Redeeming
import referral.ScreenState.FailureState
import referral.ScreenState.InitialState
import referral.ScreenState.LoadingState
import referral.ScreenState.ReadyState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Public entry point that passes its arguments unchanged to buildFeature.
 */
fun referralFeature(
    name: String,
    statusAction: ReferralStatusAction,
    resultProvider: ResultProvider,
    emitter: Consumer<RedeemOutcome>
): Knot<ScreenState, InviteCodeState> =
    buildFeature(name, statusAction, resultProvider, emitter)

private fun buildFeature(
    name: String,
    statusAction: ReferralStatusAction,
    resultProvider: ResultProvider,
    emitter: Consumer<RedeemOutcome>
): Knot<ScreenState, InviteCodeState> =
    knot<ScreenState, InviteCodeState, BookingEffect> {
        named("Referrals")
        state { initial = InitialState }
        // The single Load event fires once as the knot starts, moving InitialState to LoadingState
        // and starting the status request.
        events { source { Observable.just(LoadInitialData.Load) } }
        changes {
            // When whenInStates returns null because its guard did not match, the elvis at the end
            // falls back to this.only, so the state stays as it is and no effect runs.
            reduce { change ->
                when (this) {
                    // Any LoadInitialData change, including a stray LoadSuccess or LoadError,
                    // restarts loading from here, so a new Load event after FailureState retries
                    // the request.
                    InitialState, FailureState -> when (change) {
                        is LoadInitialData -> LoadingState + CreateBookingEffect
                        else -> this.unexpected(change)
                    }

                    LoadingState -> when (change) {
                        is LoadSuccess -> createState(name, change).only
                        LoadError -> FailureState.only
                        else -> this.unexpected(change)
                    }

                    is ReadyState -> when {
                        // Code edits are taken only while Idle or InvalidCode, and the status
                        // resets to Idle so an invalid-code marker clears; edits during Redeeming
                        // are dropped.
                        change is EnteredCode ->
                            whenInStates(arrayOf(Idle, InvalidCode)) {
                                this.copy(refer = it.copy(code = change.code, status = Idle)).only
                            }

                        // Redeem is accepted only from Idle, so repeated requests while Redeeming
                        // are ignored; the current code travels in InitialRequest.
                        change == RedeemState.Redeem ->
                            whenInStates(arrayOf(Idle)) {
                                this.copy(refer = it.copy(status = Redeeming)) + InitialRequest(it.code)
                            }

                        // A successful redeem resets refer to NotEntered and reports Redeemed
                        // through PageRequest.
                        change == RedeemState.RedeemSuccess ->
                            whenInStates(arrayOf(Redeeming)) {
                                this.copy(refer = NotEntered) + PageRequest(RedeemOutcome.Redeemed)
                            }

                        change == RedeemState.InvalidCode ->
                            whenInStates(arrayOf(Redeeming)) {
                                this.copy(refer = it.copy(status = InvalidCode)).only
                            }

                        // An error returns to Idle so the same code can be redeemed again and
                        // reports RedeemFailure; an interruption below returns to Idle without
                        // reporting anything.
                        change == RedeemState.RedeemError ->
                            whenInStates(arrayOf(Redeeming)) {
                                this.copy(refer = it.copy(status = Idle)) + PageRequest(RedeemOutcome.RedeemFailure)
                            }

                        change == RedeemState.RedeemInterrupted ->
                            whenInStates(arrayOf(Redeeming)) {
                                this.copy(refer = it.copy(status = Idle)).only
                            }

                        change == LoadInitialData.Load ||
                                change is LoadSuccess ||
                                change == LoadError ->
                            this.unexpected(change)

                        else -> this.unexpected(change)
                    }
                } ?: this.only
            }
        }
        actions {
            perform<InitialRequest> {
                // switchMapSingle drops a pending fetch when a newer InitialRequest arrives, so
                // only the latest code's result becomes a change.
                switchMapSingle { fx ->
                    resultProvider.fetch(fx.code).map { it.toRedeemState() }
                }
            }

            perform<CreateBookingEffect> {
                switchMapSingle {
                    // Any status reply other than Success becomes LoadError, which the reducer
                    // turns into FailureState.
                    statusAction()
                        .map {
                            when (it) {
                                is ReferralStatusSuccess -> LoadSuccess(
                                    it.description,
                                    it.invitesLeft,
                                    it.code,
                                    it.canRedeem
                                )
                                else -> LoadError
                            }
                        }
                }
            }

            // Watches every PageRequest effect and forwards only its outcome to the emitter.
            watchAll(TypedWatcher(PageRequest::class.java) { emitter.accept(it.outcome) })
        }
    }

private fun createState(name: String, data: LoadSuccess): ReadyState {
    val viewState = ScreenState.ReadyState(
        name = name,
        redeem = when {
            // For example, invitesLeft 3 gives Available with the description, 3 and the code,
            // while 0 or a negative count gives None; canRedeem false gives NotEntered, otherwise
            // Entered() with its defaults.
            data.invitesLeft > 0 -> Available(data.description, data.invitesLeft, data.code)
            else                ->  None
        },
        refer = if (!data.canRedeem) NotEntered else Entered()
    )
    return viewState
}

// Applies the transition only while the refer section is entered and its status is one of the given ones.
private fun ReadyState.whenInStates(
    states: Array<Status>,
    transition: (Entered) -> Effect<ScreenState, BookingEffect>
) = (refer as? Entered)?.let { entered -> if (states.contains(entered.status)) transition(entered) else null }

/**
 * Maps each ResultProvider result to the matching RedeemState change that is fed back into the
 * reducer.
 */
private fun ResultProvider.Result.toRedeemState() = when (this) {
    ResultProvider.Result.Success -> RedeemState.RedeemSuccess
    ResultProvider.Result.InvalidCode -> RedeemState.InvalidCode
    ResultProvider.Result.Error -> RedeemState.RedeemError
    ResultProvider.Result.Interrupted -> RedeemState.RedeemInterrupted
}
