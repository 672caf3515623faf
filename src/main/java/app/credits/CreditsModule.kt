/*
 * Builds the credits store and the subject that carries its side effects.
 */
package app.credits

import app.credits.load.LoadInitialCreditDataAction
import app.payment.PaymentMethodResultSource
import app.payment.PurchasedCreditPackageFetcher
import app.relay.ActionRelay
import events.SerializedSubject
import emitter.ActionEmitter

class CreditsModule {

    /**
     * Wraps the subject in an ActionEmitter, so each side effect the store emits is pushed onto
     * that subject via onNext; pass the subject from createSideEffectSubject so its observers
     * receive them.
     */
    fun createStore(
        purchaseCallaRaAction: PurchasedCreditPackageFetcher,
        loadInitialCreditDataAction: LoadInitialCreditDataAction,
        getAddPaymentMethodScreenAction: PaymentMethodResultSource,
        sideEffectSubject: SerializedSubject<CreditsSideEffect>,
    ) = CreditsKnot(
        purchaseCallaRaAction,
        loadInitialCreditDataAction,
        getAddPaymentMethodScreenAction,
        sideEffects = object : ActionEmitter<CreditsSideEffect> { override fun accept(event: CreditsSideEffect) = sideEffectSubject.onNext(event) },
    )

    /**
     * Each call creates a new relay, so a separate stream.
     */
    fun createSideEffectSubject(): SerializedSubject<CreditsSideEffect> =
        ActionRelay.create<CreditsSideEffect>()
}
