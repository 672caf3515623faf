package io

import fe.PaymentMethodTarget
import feature.Feature
import ho.PaymentActions
import lo.RideAction
import ride.RideLifecycle
import lo.RidePhase
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot as Knot
import io.reactivex.rxjava3.core.Completable

/**
 * Completes once a tippable dropoff has been seen and a tip action with options arrives after it.
 */
class TipPromptEffects(
    action: PaymentActions,
    knot: Knot<RideUpdate>
) : Observing, Feature<RideUpdate> {

    // A loaded, non-historical ride at a tippable dropoff whose tip prompt was not shown yet
    private object TipEligibilityPredicate : Function1<RideUpdate, Boolean> {
        override fun invoke(state: RideUpdate): Boolean = (state as? RideUpdate.RideLoaded)?.let { stateLoaded ->
            stateLoaded.lifecycle != RideLifecycle.Historical &&
                (stateLoaded.stage as? RidePhase.Active.Dropoff)?.let { stage ->
                    stage.isTippable && stateLoaded.tipShown.not()
                } == true
        } ?: false
    }

    private val stateCompletable = knot.state
        .filter(TipEligibilityPredicate)
        .firstOrError()
        .ignoreElement()

    private val tipCompletable = action.actionsFor(PaymentMethodTarget.TIP)
        .flatMapCompletable { action ->
            if (hasTipOptions(action)) {
                Completable.complete()
            } else {
                // If a tip action has no options, this never completes, so the whole effect can no
                // longer complete.
                Completable.never()
            }
        }

    /**
     * concatArray subscribes to the tip actions only after stateCompletable completes, so earlier
     * tip actions are not seen.
     */
    private val effects = Completable.concatArray(stateCompletable, tipCompletable)

    override val observable: Completable get() = effects

    override fun register(knot: Knot<RideUpdate>) {
        knot.registerPrime<TipShown, RideAction> {
            changes {
                // Setting tipShown makes the predicate false for later states. NotLoaded stays as
                // it is.
                reduce<TipShown> {
                    when (this) {
                        is RideUpdate.RideLoaded -> copy(tipShown = true).only
                        is RideUpdate.NotLoaded -> this.only
                    }
                }
            }
        }
    }

    private fun hasTipOptions(paymentAction: PaymentActions.Action): Boolean =
        (paymentAction as? PaymentActions.Action.WithOptions)
            ?.let { action -> action.data.options.isNotEmpty() }
            ?: false
}
