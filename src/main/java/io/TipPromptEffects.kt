/*
 * Waits for the moment to prompt for a tip and records that it was shown. The effects Completable
 * first waits for the first eligible state, only then loads the tip payment setup, and completes
 * when that setup has options; otherwise it never completes. Registering adds a reducer that marks
 * the loaded ride as tipShown.
 */
package io

import payment.PaymentMethodTarget
import feature.Feature
import app.ride.creation.PaymentSetupProvider as PaymentActions
import ride.BookingEffect as RideAction
import ride.RideLifecycle
import ride.RideStatus as RidePhase
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot as Knot
import io.reactivex.rxjava3.core.Completable

class TipPromptEffects(
    action: PaymentActions,
    knot: Knot<RideUpdate>
) : Observing, Feature<RideUpdate> {

    // A loaded, non-historical ride at a tippable dropoff whose tip prompt was not shown yet
    private object TipEligibilityPredicate : Function1<RideUpdate, Boolean> {
        override fun invoke(state: RideUpdate): Boolean = (state as? RideUpdate.RideLoaded)?.let { stateLoaded ->
            stateLoaded.lifecycle != RideLifecycle.Historical &&
                (stateLoaded.status as? RidePhase.Active.DroppedOff)?.let { stage ->
                    stage.isTippable && stateLoaded.tipShown.not()
                } == true
        } ?: false
    }

    /**
     * firstOrError completes on the first match and errors if the state stream ends without one.
     */
    private val stateCompletable = knot.state
        .filter(TipEligibilityPredicate)
        .firstOrError()
        .ignoreElement()

    private val tipCompletable = action.loadPaymentSetup(PaymentMethodTarget.TIP)
        .flatMapCompletable { action ->
            if (hasTipOptions(action)) {
                Completable.complete()
            } else {
                Completable.never()
            }
        }

    /**
     * concatArray subscribes to tipCompletable only after stateCompletable completes, so the setup
     * loads once the ride is eligible.
     */
    private val effects = Completable.concatArray(stateCompletable, tipCompletable)

    override val observable: Completable get() = effects

    override fun register(knot: Knot<RideUpdate>) {
        knot.registerPrime<TipShown, RideAction> {
            changes {
                reduce<TipShown> {
                    // Loading passes through unchanged, since there is no ride flag to set.
                    when (this) {
                        is RideUpdate.RideLoaded -> copy(tipShown = true).only
                        is RideUpdate.Loading -> this.only
                    }
                }
            }
        }
    }

    /**
     * A failed or non-success result counts as no options.
     */
    private fun hasTipOptions(paymentAction: PaymentActions.PaymentSetupResult): Boolean =
        (paymentAction as? PaymentActions.PaymentSetupResult.PaymentSetupSuccess)
            ?.let { action -> action.paymentSetup.paymentOptions.isNotEmpty() }
            ?: false
}
