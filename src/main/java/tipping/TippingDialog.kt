/*
 * Builds a Knot state machine for a tip dialog. It starts Idle, moves to Loading when a ride is
 * chosen, and becomes Loaded once the tip amounts and payment methods arrive. The reducer turns
 * each TippingChange into a new state plus optional TipEffect actions. The actions block runs the
 * load and the tip send as Single calls and maps their results back into changes; chooser, error
 * and done effects go out through actionRelay. Changes must come in order (RideChosen, then the
 * loaded data, then edits and Submit), and any change that does not fit the current state is
 * passed to unexpected.
 */
package tipping

import app.payment.FetchResult
import app.payment.TipFetcher
import com.dormeria.lib.api.models.ApiTipResponse
import app.knot.named as logScreenTransitions
import money.Money
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import resources.StringRes
import text.TextRef
import tipping.EldeZo2.Idle
import tipping.EldeZo2.Loaded
import tipping.EldeZo2.Loading
import tipping.TipEffect as TippingAction2
import tipping.TipEffect.Done
import tipping.TipEffect.LoadInitialTipData
import tipping.TipEffect.SendTip
import tipping.TipEffect.ShowError
import tipping.TipEffect.ShowPaymentMethodChooser
import tipping2.TippingLoader
import optional.toOptional
import java.util.Optional

fun tippingDialog(
    actionRelay: ActionRelay<TipEffect2>,
    tippingLoader: TippingLoader,
    tipFetcher: TipFetcher,
): Knot<EldeZo2, TippingChange> {
    return createKnot(actionRelay, tippingLoader, tipFetcher)
}

/**
 * Gives the amount to send: the preset for the chosen option, or the typed tip when the option is
 * None.
 */
fun EldeZo2.Loaded.selectAmount() = amountFor(this)

private fun createKnot(
    actionRelay: ActionRelay<TipEffect2>,
    tippingLoader: TippingLoader,
    tipFetcher: TipFetcher,
) = knot<EldeZo2, TippingChange, TippingAction2> {
    logScreenTransitions("TippingDialog")

    state {
        initial = Idle
    }

    changes {
        reduce { change ->
            when (val state = this) {
                Idle -> when (change) {
                    is TippingChange.RideChosen -> {
                        // Loading keeps the rideId so Loaded can carry it. The LoadInitialTipData
                        // action starts tippingLoader in the actions block.
                        val newState = Loading(change.rideId)
                        newState + LoadInitialTipData
                    }
                    else -> unexpected(change)
                }
                is Loading -> when (change) {
                    is TippingDataLoaded -> {
                        // The amounts are read in order as minimum, three presets and maximum. The
                        // tip starts at zero in the minimum's currency, and every later Money
                        // reuses that currency.
                        val (min, first, second, third, max) = change.amounts
                        val zero = Money(0, min.currency)

                        // Uses the last used method, else the first available one. If the list is
                        // empty, the payment method is null.
                        val defaultPaymentMethod = change.lastUsedPaymentMethod
                            ?: change.availablePaymentMethods.getOrNull(0)
                        Loaded(
                            rideId = state.rideId,
                            tip = zero,
                            minimum = min,
                            firstOption = first,
                            secondOption = second,
                            thirdOption = third,
                            maximum = max,
                            paymentMethod = defaultPaymentMethod,
                            paymentMethods = change.availablePaymentMethods
                        ).only
                    }
                    is CreditsViewAction -> {
                        // After a load error the state stays Loading and only an error effect is
                        // emitted.
                        state + ShowError(TextRef.of(StringRes.genericError))
                    }
                    else -> unexpected(change)
                }
                is Loaded -> when (change) {
                    is TippingChange.AmountSelected ->
                        if (change.amount == state.tip.amount) {
                            // The same amount returns the state unchanged, so the option, error
                            // and flags are kept.
                            state.only
                        } else {
                            val tip = Money(change.amount, state.tip.currency)
                            // With a minimum of 200 and a maximum of 5000, 150 gives BelowMinimum,
                            // 6000 gives AboveMaximum, and 0 gives no error. A null maximum means
                            // there is no upper check.
                            val maximum = state.maximum
                            // a non-zero amount outside the allowed range is flagged
                            val amountError: Optional<TipAmountError> =
                                if (change.amount != 0 && change.amount < state.minimum.amount) {
                                    TipAmountError.BelowMinimum(state.minimum).toOptional()
                                } else if (maximum != null && change.amount != 0 && change.amount > maximum.amount) {
                                    TipAmountError.AboveMaximum(maximum).toOptional()
                                } else {
                                    Optional.empty()
                                }
                            // Typing an amount clears the preset option, so selectAmount then
                            // returns this tip.
                            state.copy(
                                tip = tip,
                                option = TipOption.None,
                                amountError = amountError,
                                isFetching = false
                            ).only
                        }
                    // The chooser gets the current list, and the pick comes back as
                    // PaymentMethodSelected.
                    TippingChange.OpenChooser ->
                        state + ShowPaymentMethodChooser(state.paymentMethods)
                    is TippingChange.PaymentMethodSelected ->
                        state.copy(paymentMethod = change.paymentMethod).only
                    is TippingChange.OptionSelected ->
                        state.copy(
                            tip = Money(0, state.tip.currency),
                            option = change.option,
                            amountError = Optional.empty(),
                            isFetching = true
                        ).only
                    is TippingChange.Submit -> {
                        // This check applies only to typed tips. For example, with a minimum of
                        // 200 and a typed tip of 0, Submit leaves the state as it is and sends
                        // nothing. A preset option skips the check, because its tip is reset to
                        // zero.
                        val defaultAmount = state.option == TipOption.None &&
                            state.tip.amount < state.minimum.amount

                        // bypass network call if default amount less than minimum valid amount
                        if (defaultAmount) {
                            state.only
                        } else {
                            // Requires a non-null payment method. isSubmitting stays true until
                            // Failed clears it; Succeeded only emits Done.
                            val action = SendTip(change.host, state.rideId, state.selectAmount(), state.paymentMethod!!)
                            state.copy(isSubmitting = true) + action
                        }
                    }
                    is TippingChange.Submit.Failed -> {
                        // A connectivity failure carries no message, so the generic error text is
                        // used.
                        val error = change.error ?: TextRef.of(StringRes.genericError)
                        state.copy(isSubmitting = false) + ShowError(error)
                    }
                    TippingChange.Submit.Succeeded ->
                        state + TippingAction2.Done(true)
                    TippingChange.Cancelled -> {
                        state.copy(isFetching = false).only
                    }
                    else -> unexpected(change)
                }
            }
        }
    }

    actions {
        // watch only forwards effects to actionRelay and feeds no change back, while perform turns
        // effects into changes that reach the reducer.
        watch<ShowPaymentMethodChooser> {
            actionRelay.accept(TipEffect2.ShowPaymentMethodChooser(it.availablePaymentMethods))
        }

        perform<SendTip> {
            // Each SendTip starts one fetchTip call, and its result returns as a Submit change.
            flatMapSingle {
                tipFetcher.fetchTip(it.hostFragment, it.rideId, it.money.amount, it.paymentMethod)
                    .map(FetchResult<ApiTipResponse>::toTippingChange)
            }
        }
        perform<LoadInitialTipData> {
            flatMapSingle {
                // A Success becomes TippingDataLoaded, and an Error becomes CreditsViewAction with
                // a generic fallback message.
                tippingLoader().map { result ->
                    when (result) {
                        is TippingLoader.TippingState.Success -> TippingDataLoaded(
                            result.initialTippingData,
                            result.lastUsedPaymentMethod,
                            result.availablePaymentMethods
                        )
                        is TippingLoader.TippingState.Error ->
                            CreditsViewAction(result.message ?: TextRef.of(StringRes.genericError))
                    }
                }
            }
        }

        watch<Done> {
            actionRelay.accept(TipEffect2.Done(it.isSuccessful))
        }
        watch<ShowError> {
            actionRelay.accept(TipEffect2.Error(it.message))
        }
    }
}

/**
 * A success maps to Succeeded, a connectivity error to a Failed with no message, and an unknown
 * error to a Failed carrying its message.
 */
private fun FetchResult<ApiTipResponse>.toTippingChange() = when (this) {
    is FetchResult.Success -> TippingChange.Submit.Succeeded
    FetchResult.ConnectivityError -> TippingChange.Submit.Failed()
    is FetchResult.UnknownError -> TippingChange.Submit.Failed(error = message)
}

/**
 * With option Second this returns secondOption whatever the tip holds; only None returns the typed
 * tip.
 */
private fun amountFor(state: EldeZo2.Loaded) = when (state.option) {
    TipOption.First -> state.firstOption
    TipOption.Second -> state.secondOption
    TipOption.Third -> state.thirdOption
    TipOption.None -> state.tip
}
