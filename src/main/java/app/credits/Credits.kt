/*
 * Runs the credits screen as a knot3 state machine. An initial event starts loading of credit
 * packages and payment methods, and later changes carry package selection and purchase requests.
 * Each change is reduced into a new CreditsState plus at most one PaymentMethodDialogAction.
 * CreditsChangeReducer sends every change to a CreditsChangeHandler function, which builds the
 * next state with copy and attaches an action through the ChangesBuilder operators. ActionsBinder
 * turns Init, BuyPackage and SetupPayment actions into asynchronous calls whose results come back
 * as changes, while DispatchSideEffect actions are only forwarded to the sideEffects emitter.
 */
package app.credits

import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse
import app.credits.load.LoadInitialCreditDataAction
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.EventsBuilder
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.knot
import emitter.ActionEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.knot.named as name
import app.logging.Logger
import app.logging.Severity
import app.payment.FetchResult
import app.payment.PaymentMethodResultSource
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import app.payment.PurchasedCreditPackageFetcher
import resources.StringRes
import text.TextRef

/**
 * Connects the three services to action performers and the emitter to the side-effect watcher. The
 * returned Knot type names only CreditsState and CreditsChange, so PaymentMethodDialogAction never
 * leaves the knot.
 */
fun CreditsKnot(
    purchaseCallaRaAction: PurchasedCreditPackageFetcher,
    loadInitialCreditDataAction: LoadInitialCreditDataAction,
    getAddPaymentMethodScreenAction: PaymentMethodResultSource,
    sideEffects: ActionEmitter<CreditsSideEffect>,
): Knot<CreditsState, CreditsChange> =
    knot<CreditsState, CreditsChange, PaymentMethodDialogAction> {
        name("CreditsKnot")
        state {
            // setPaymentError falls back to this same fresh CreditsState when loading fails.
            initial = CreditsState()
        }
        // The bound function creates one reducer that holds the builder, so every handler can use
        // its plus and only operators.
        changes(CreditsChangeHandler::bindChanges)
        actions(ActionsBinder(
            loadInitialCreditDataAction,
            purchaseCallaRaAction,
            sideEffects,
            getAddPaymentMethodScreenAction
        )::bindActions)
        // This source emits the first PackagesReset, which starts the whole loading sequence.
        events(EventsBinder::bindEvents)
    }

/**
 * Sends the package cost amount and value amount positionally, in that order, then converts the
 * FetchResult into a purchase change. No other field of the selected package is passed on.
 */
private fun requestPurchase(
    purchaseCallaRaAction: PurchasedCreditPackageFetcher,
    action: PaymentMethodDialogAction.BuyPackage,
): Single<CreditsChange> {
    return purchaseCallaRaAction.fetchPurchasedCreditPackage(
        action.fragment,
        action.selectedPackage.cost.amount,
        action.selectedPackage.value.amount,
        action.paymentMethod,
    )
        .map(PurchaseResultMapper::invoke)
}

private object CreditsChangeHandler {
    fun bindChanges(
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ) {
        // reduce is called with the current state and each dispatched change and must return an
        // Effect; one reducer instance serves every change type.
        changes.reduce(CreditsChangeReducer(changes))
    }

    /**
     * Sets the purchase to Loading and copies the fragment, package and payment method from the
     * change unchanged into BuyPackage, which PurchasePerform then executes.
     */
    fun startLoading(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.PurchaseRequested,
    ) = with(changes) {
        state.copy(purchase = PurchaseState.Loading) +
            PaymentMethodDialogAction.BuyPackage(change.fragment, change.selectedPackage, change.paymentMethod)
    }

    /**
     * Resets the purchase to None instead of keeping an error state, so the failure shows only
     * through the ShowError side effect that carries the mapped message.
     */
    fun purchaseFailed(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.PurchaseRequested.PurchaseFailed,
    ) = with(changes) {
        state.copy(purchase = PurchaseState.None) +
            PaymentMethodDialogAction.DispatchSideEffect(CreditsSideEffect.ShowError(change.message))
    }

    /**
     * Only the purchase field changes; packages and payment methods keep their current values.
     */
    fun completePurchase(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ) = with(changes) {
        state.copy(purchase = PurchaseState.Completed) +
            PaymentMethodDialogAction.DispatchSideEffect(CreditsSideEffect.PurchaseCompleted)
    }

    fun updateLoadedState(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.SelectPackage,
    ): Effect<CreditsState, PaymentMethodDialogAction> = with(changes) {
        // A package can only be selected once the packages are loaded.
        val loadedState = state.packages as? CreditPackagesState.LoadedState
        // When packages are loading, empty or otherwise not LoadedState, the change is handed to
        // unexpected and is not applied.
        if (loadedState == null) {
            state.unexpected(change)
        } else {
            // Only the selection is replaced; the sorted package list stays as it was.
            state.copy(packages = loadedState.copy(selected = change.selected)).only
        }
    }

    /**
     * Handles PackagesReset. Both package and payment-method states go to loading, and Init
     * triggers LoadCreditsPerform. The purchase field is left untouched.
     */
    fun selectDefaultPayment(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ) = with(changes) {
        state.copy(
            packages = CreditPackagesState.LoadingState,
            paymentMethods = PaymentMethodsState.Loading
        ) + PaymentMethodDialogAction.Init
    }

    fun setPaymentError(
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.PackagesReset.PackagesFailed,
    ) = with(changes) {
        // Starting from a new CreditsState discards any selection and purchase status. A ShowError
        // side effect is built only when the change carries a message.
        CreditsState() +
            change.message?.let { stringRef ->
                PaymentMethodDialogAction.DispatchSideEffect(CreditsSideEffect.ShowError(stringRef))
            }
    }

    fun loadPackages(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.PackagesReset.PackagesLoaded,
    ): Effect<CreditsState, PaymentMethodDialogAction> {
        // Sorts ascending by cost amount, so costs 10, 5, 20 become 5, 10, 20.
        val packages: List<ApiOfferedCreditPackage> =
            change.packages.sortedBy {
                it.cost.amount
            }
        // An empty list becomes Empty, which resolveSelection later reads as the signal to start
        // payment setup.
        val paymentMethodsState: PaymentMethodsState = if (change.paymentMethods.isEmpty()) {
            PaymentMethodsState.Empty
        } else {
            PaymentMethodsState.NonEmpty(change.paymentMethods)
        }
        return if (packages.isEmpty()) {
            // The guard skips the log call entirely when INFO logging is disabled.
            if (Logger.isEnabled(Severity.INFO)) {
                Logger.info(state, "Empty list of credit packages loaded")
            }
            with(changes) {
                // Only this empty branch resets the purchase to None; the non-empty branch keeps
                // the current purchase state.
                state.copy(
                    packages = CreditPackagesState.EmptyState,
                    paymentMethods = paymentMethodsState,
                    purchase = PurchaseState.None,
                ) + PaymentMethodDialogAction.DispatchSideEffect(
                    CreditsSideEffect.ShowError(TextRef.fromResource(StringRes.noCreditPackages))
                )
            }
        } else {
            // After the ascending sort the last element has the highest cost. With costs 5, 10, 20
            // the package costing 20 becomes the default selection.
            val lastPurchased: ApiOfferedCreditPackage = packages.last()
            with(changes) {
                state.copy(
                    packages = CreditPackagesState.LoadedState(packages, lastPurchased),
                    paymentMethods = paymentMethodsState
                ).only
            }
        }
    }

    /**
     * Picks one of three outcomes. The state is returned unchanged unless payment setup is
     * started.
     */
    fun resolveSelection(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ): Effect<CreditsState, PaymentMethodDialogAction> = with(changes) {
        // Smart casts let this branch read selected and methods directly. With both loaded, the
        // state stays as it is and ShowPaymentDetails is emitted.
        if (state.packages is CreditPackagesState.LoadedState
            && state.paymentMethods is PaymentMethodsState.NonEmpty
        ) {
            state + PaymentMethodDialogAction.DispatchSideEffect(
                CreditsSideEffect.ShowPaymentDetails(
                    selectedPackage = state.packages.selected,
                    paymentMethods = state.paymentMethods.methods,
                )
            )
        } else if (state.paymentMethods is PaymentMethodsState.Empty) {
            // With no saved methods, paymentMethods moves to Loading and SetupPayment starts.
            // Because Loading is neither NonEmpty nor Empty, a repeated ResolveSelection then
            // takes the last branch and starts nothing. This branch also fires when packages are
            // EmptyState.
            state.copy(paymentMethods = PaymentMethodsState.Loading) + PaymentMethodDialogAction.SetupPayment
        } else {
            // Reached when payment methods are Loading, or when they are NonEmpty but the packages
            // are not LoadedState; no action is emitted.
            state.only
        }
    }

    /**
     * Handles a failed payment-method selection from PaymentResultMapper. State is not changed, so
     * paymentMethods keeps the Loading value that resolveSelection set before dispatching
     * SetupPayment.
     */
    fun showPurchaseError(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ) = with(changes) {
        state + PaymentMethodDialogAction.DispatchSideEffect(
            CreditsSideEffect.ShowError(TextRef.fromResource(StringRes.unknownError))
        )
    }

    /**
     * Navigates to the destination returned by the payment-method source and leaves the state
     * unchanged.
     */
    fun showPaymentDetails(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
        change: CreditsChange.PaymentMethodSetup.PaymentMethodSelected,
    ) = with(changes) {
        state + PaymentMethodDialogAction.DispatchSideEffect(
            CreditsSideEffect.NavigateTo(
                change.destination
            )
        )
    }

    /**
     * Shows the connectivityError resource text and leaves the state as it is.
     */
    fun showUnknownError(
        state: CreditsState,
        changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
    ) = with(changes) {
        state + PaymentMethodDialogAction.DispatchSideEffect(
            CreditsSideEffect.ShowError(TextRef.fromResource(StringRes.connectivityError))
        )
    }
}

/**
 * Implements the (state, change) to Effect function that reduce expects, keeping the builder so
 * handlers can construct Effects.
 */
private class CreditsChangeReducer(
    private val changes: KnotBuilder.ChangesBuilder<CreditsState, CreditsChange, PaymentMethodDialogAction>,
) : Function2<CreditsState, CreditsChange, Effect<CreditsState, PaymentMethodDialogAction>> {

    override operator fun invoke(
        state: CreditsState,
        change: CreditsChange,
    ): Effect<CreditsState, PaymentMethodDialogAction> = when (change) {
        // Objects such as PackagesReset are matched by equality and classes with is. The when has
        // no else, so a new CreditsChange case must be routed here before the code compiles.
        CreditsChange.PackagesReset -> CreditsChangeHandler.selectDefaultPayment(state, changes)
        is CreditsChange.PackagesReset.PackagesLoaded -> CreditsChangeHandler.loadPackages(state, changes, change)
        is CreditsChange.PackagesReset.PackagesFailed -> CreditsChangeHandler.setPaymentError(changes, change)
        is CreditsChange.SelectPackage -> CreditsChangeHandler.updateLoadedState(state, changes, change)
        CreditsChange.ResolveSelection -> CreditsChangeHandler.resolveSelection(state, changes)
        is CreditsChange.PurchaseRequested -> CreditsChangeHandler.startLoading(state, changes, change)
        CreditsChange.PurchaseRequested.PurchaseCompleted -> CreditsChangeHandler.completePurchase(state, changes)
        is CreditsChange.PurchaseRequested.PurchaseFailed -> CreditsChangeHandler.purchaseFailed(state, changes, change)
        is CreditsChange.PaymentMethodSetup.PaymentMethodSelected ->
            CreditsChangeHandler.showPaymentDetails(state, changes, change)
        CreditsChange.PaymentMethodSetup.ShowPurchaseError -> CreditsChangeHandler.showPurchaseError(state, changes)
        CreditsChange.PaymentMethodSetup.UnknownErrorOccurred -> CreditsChangeHandler.showUnknownError(state, changes)
    }
}

/**
 * Holds the injected services so each performer gets only the dependency it needs. It is created
 * once in CreditsKnot, and only bindActions is handed to the builder.
 */
private class ActionsBinder(
    private val loadInitialCreditDataAction: LoadInitialCreditDataAction,
    private val purchaseCallaRaAction: PurchasedCreditPackageFetcher,
    private val sideEffects: ActionEmitter<CreditsSideEffect>,
    private val getAddPaymentMethodScreenAction: PaymentMethodResultSource,
) {
    fun bindActions(
        actions: ActionsBuilder<CreditsChange, PaymentMethodDialogAction>,
    ) {
        // perform turns a stream of one action type into changes that are fed back into the
        // reducer; Init comes from selectDefaultPayment.
        actions.perform<PaymentMethodDialogAction.Init>(
            LoadCreditsPerform(loadInitialCreditDataAction)
        )
        actions.perform<PaymentMethodDialogAction.BuyPackage>(
            PurchasePerform(purchaseCallaRaAction)
        )
        // watch only observes DispatchSideEffect and produces no change, so dispatching a side
        // effect never alters state.
        actions.watch<PaymentMethodDialogAction.DispatchSideEffect>(
            SideEffectEmitter(sideEffects)
        )
        // In this file, SetupPayment is emitted only by resolveSelection when the payment methods
        // are Empty.
        actions.perform<PaymentMethodDialogAction.SetupPayment>(
            PaymentMethodPerform(getAddPaymentMethodScreenAction)
        )
    }

    class LoadCreditsPerform(
        private val loadInitialCreditDataAction: LoadInitialCreditDataAction,
    ) : Function1<Observable<PaymentMethodDialogAction.Init>, Observable<CreditsChange>> {
        /**
         * flatMapSingle starts a load for every Init without cancelling earlier ones. If loads
         * overlap, each produces its own change in completion order.
         */
        override operator fun invoke(
            perform: Observable<PaymentMethodDialogAction.Init>,
        ): Observable<CreditsChange> = perform.flatMapSingle(
            LoadCreditsSingle(loadInitialCreditDataAction)
        )


        class LoadCreditsSingle(
            private val loadInitialCreditDataAction: LoadInitialCreditDataAction,
        ) : Function1<PaymentMethodDialogAction.Init, Single<CreditsChange>> {
            override operator fun invoke(action: PaymentMethodDialogAction.Init): Single<CreditsChange> =
                loadInitialCreditDataAction()
                    .map(OfferedCreditsMapper::invoke)

            object OfferedCreditsMapper {
                // Every Failure maps to the same unknown-error text, so setPaymentError always
                // gets a non-null message on this path.
                fun invoke(result: LoadInitialCreditDataAction.Result): CreditsChange = when (result) {
                    is LoadInitialCreditDataAction.Result.Success ->
                        CreditsChange.PackagesReset.PackagesLoaded(
                            packages = result.packages,
                            paymentMethods = result.paymentMethods,
                        )

                    is LoadInitialCreditDataAction.Result.Failure -> CreditsChange.PackagesReset.PackagesFailed(
                        message = TextRef.fromResource(StringRes.unknownError)
                    )
                }
            }
        }
    }

    class PurchasePerform(
        private val purchaseCallaRaAction: PurchasedCreditPackageFetcher,
    ) : Function1<Observable<PaymentMethodDialogAction.BuyPackage>, Observable<CreditsChange>> {
        /**
         * Each BuyPackage starts its own request. Results are merged in completion order, and no
         * earlier request is cancelled.
         */
        override operator fun invoke(
            perform: Observable<PaymentMethodDialogAction.BuyPackage>,
        ): Observable<CreditsChange> = perform.flatMapSingle(
            PurchaseSingle(purchaseCallaRaAction)
        )

        class PurchaseSingle(
            private val purchaseCallaRaAction: PurchasedCreditPackageFetcher,
        ) : Function1<PaymentMethodDialogAction.BuyPackage, Single<CreditsChange>> {
            // Delegates to requestPurchase, which both issues the request and maps its FetchResult
            // to a change.
            override operator fun invoke(action: PaymentMethodDialogAction.BuyPackage): Single<CreditsChange> =
                requestPurchase(purchaseCallaRaAction, action)
        }
    }

    class SideEffectEmitter(
        private val sideEffects: ActionEmitter<CreditsSideEffect>,
    ) : Function1<PaymentMethodDialogAction.DispatchSideEffect, Unit> {
        override fun invoke(action: PaymentMethodDialogAction.DispatchSideEffect) {
            // Passes the wrapped side effect unchanged to the emitter that CreditsKnot received.
            sideEffects.accept(action.sideEffect)
        }
    }

    class PaymentMethodPerform(
        private val getAddPaymentMethodScreenAction: PaymentMethodResultSource,
    ) : Function1<Observable<PaymentMethodDialogAction.SetupPayment>, Observable<CreditsChange>> {
        override operator fun invoke(
            perform: Observable<PaymentMethodDialogAction.SetupPayment>,
        ): Observable<CreditsChange> = perform.flatMapSingle(
            PaymentMethodSingle(getAddPaymentMethodScreenAction)
        )

        class PaymentMethodSingle(
            private val getAddPaymentMethodScreenAction: PaymentMethodResultSource,
        ) : Function1<PaymentMethodDialogAction.SetupPayment, Single<CreditsChange>> {
            // Always asks for the CreditCard type; no other PaymentMethodType is requested from
            // this code.
            override operator fun invoke(action: PaymentMethodDialogAction.SetupPayment): Single<CreditsChange> =
                getAddPaymentMethodScreenAction.selectPaymentMethod(PaymentMethodType.CreditCard)
                    .map(PaymentResultMapper::invoke)

            object PaymentResultMapper {
                fun invoke(result: PaymentMethodResult): CreditsChange = when (result) {
                    is PaymentMethodResult.Success ->
                        CreditsChange.PaymentMethodSetup.PaymentMethodSelected(
                            destination = result.destination,
                        )

                    // Failure is an object matched by equality. It leads to the purchase-error
                    // message rather than to a navigation.
                    PaymentMethodResult.Failure -> CreditsChange.PaymentMethodSetup.ShowPurchaseError
                }
            }
        }
    }
}

private object EventsBinder {
    fun bindEvents(events: EventsBuilder<CreditsChange>) {
        events.source(InitialStateSource::invoke)
    }

    // Starts loading the credit packages as soon as the knot is subscribed.
    object InitialStateSource {
        /**
         * just emits one PackagesReset and then completes, so this source triggers a single
         * initial load for each subscription.
         */
        fun invoke(): Observable<CreditsChange> = Observable.just(CreditsChange.PackagesReset)
    }
}

private object PurchaseResultMapper {
    /**
     * A Success response body is ignored; only the fact of success becomes PurchaseCompleted. An
     * UnknownError without its own message falls back to the unknownError resource.
     */
    fun invoke(result: FetchResult<ApiPurchasedCreditPackageResponse>): CreditsChange = when (result) {
        is FetchResult.Success -> CreditsChange.PurchaseRequested.PurchaseCompleted
        is FetchResult.UnknownError -> CreditsChange.PurchaseRequested.PurchaseFailed(
            message = result.message ?: TextRef.fromResource(StringRes.unknownError)
        )

        // Both failure cases become PurchaseFailed and differ only in the message text.
        FetchResult.ConnectivityError -> CreditsChange.PurchaseRequested.PurchaseFailed(
            message = TextRef.fromResource(StringRes.connectivityError)
        )
    }
}
