/*
 * Runs the promo-code screen as a Knot store. UI events and action results are reduced into a
 * PromoCodeState, and some reductions also emit a PromoAction. Redeem and Load actions call the
 * redeemer and turn each outcome back into a success or failure event. DispatchSignal forwards a
 * Signal to eventEmitter. A LoadEvent is emitted once at start, so the screen begins in the
 * loading state.
 */
package promocode

import app.ride.payment.CreditType
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import app.knot.named as logging
import io.reactivex.rxjava3.core.Observable
import optional.toOptional
import strings.StringKey
import text.TextRef
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * Public entry point: type goes to every redeem call, and input pre-fills the text field.
 */
fun createStore(
    eventEmitter: Consumer<Signal>,
    type: CreditType,
    redeemer: PromoCodeRedeemer,
    input: String?,
): Knot<PromoCodeState, PromoEvent> = buildStore(eventEmitter, type, redeemer, input)

private fun buildStore(
    eventEmitter: Consumer<Signal>,
    type: CreditType,
    redeemer: PromoCodeRedeemer,
    input: String?,
): Knot<PromoCodeState, PromoEvent> = knot<PromoCodeState, PromoEvent, PromoAction> {
    logging("PromoCode")

    state {
        // A null input starts the field empty rather than failing.
        initial = PromoCodeState(promoCodeText = input ?: "")
    }

    changes {
        reduce { change ->
            when (change) {
                is PromoEvent.TextChanged ->
                    copy(promoCodeText = change.text, error = Optional.empty()).only
                // The Redeem action carries the text held in state at this moment, so edits made
                // while loading don't change the code being sent.
                PromoEvent.RedeemEvent ->
                    copy(
                        redeemButtonText = TextRef.fromRes(StringKey.REDEEMING),
                        error = Optional.empty(),
                        loading = true,
                    ) + PromoAction.Redeem(promoCodeText)
                is PromoEvent.RedeemEvent.RedeemSuccess ->
                    copy(
                        redeemButtonText = TextRef.fromRes(StringKey.OK),
                        loading = false,
                        redeemedCodes = redeemedCodes + change.result,
                    ) + PromoAction.DispatchSignal(Signal.RedeemedSuccess)
                is PromoEvent.RedeemEvent.RedeemFailure ->
                    copy(
                        redeemButtonText = TextRef.fromRes(StringKey.OK),
                        error = change.text.toOptional(),
                        loading = false,
                    ).only
                // Clears the error and sets loading; the redeemed set stays as it is until
                // LoadSuccess replaces it whole.
                PromoEvent.LoadEvent ->
                    copy(error = Optional.empty(), loading = true) + PromoAction.Load
                is PromoEvent.LoadEvent.LoadSuccess ->
                    copy(redeemedCodes = change.redeemed.toSet(), loading = false).only
                is PromoEvent.LoadEvent.LoadFailure ->
                    copy(error = change.text.toOptional(), loading = false).only
            }
        }
    }

    actions {
        perform<PromoAction.Redeem> {
            // flatMapSingle subscribes to each redeem as it arrives, so overlapping requests run
            // side by side and their results come back in completion order.
            flatMapSingle { redeemAction ->
                redeemer.redeem(redeemAction.code, type).map { result ->
                    when (result) {
                        // A connectivity failure gets a fixed no-internet text, while an unknown
                        // error passes its own message through.
                        RedeemConnectivityError -> PromoEvent.RedeemEvent.RedeemFailure(TextRef.fromRes(StringKey.NO_INTERNET))
                        is UnknownError -> PromoEvent.RedeemEvent.RedeemFailure(result.message)
                        is PromoCodeRedeemer.RedeemResult.Success -> PromoEvent.RedeemEvent.RedeemSuccess(result.redeemedPromoCode)
                    }
                }
            }
        }
        perform<PromoAction.Load> {
            flatMapSingle {
                redeemer.load().map { result ->
                    when (result) {
                        LoadConnectivityError -> PromoEvent.LoadEvent.LoadFailure(TextRef.fromRes(StringKey.NO_INTERNET))
                        is PromoCodeRedeemer.LoadResult.Success -> PromoEvent.LoadEvent.LoadSuccess(result.redeemedPromoCodes)
                        is LoadUnknownError -> PromoEvent.LoadEvent.LoadFailure(result.message)
                    }
                }
            }
        }
        // watch only performs the side effect and emits no event, so state stays untouched.
        watch<PromoAction.DispatchSignal> { action ->
            eventEmitter.accept(action.signal)
        }
    }

    // Loads the already redeemed codes when the store starts
    events {
        source {
            Observable.just<PromoEvent>(PromoEvent.LoadEvent)
        }
    }
}
