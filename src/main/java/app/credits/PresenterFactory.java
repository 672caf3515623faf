/*
 * Produces the credits Knot store. The factory pulls a purchased-package fetcher, an initial-data
 * loading action, a payment-method result source and a CreditsSideEffect subject from their
 * providers, and hands them with a CreditsModule to module.createStore. The static
 * provideController does the building, and get() only supplies fresh provider values to it. The
 * view model factory takes the same subject type, so the store and the view model share side
 * effects only when both are given the same subject instance.
 */
package app.credits;

import app.credits.load.LoadInitialCreditDataAction;
import app.payment.PaymentMethodResultSource;
import app.payment.PurchasedCreditPackageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot3.Knot;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<Knot<CreditsState, CreditsChange>> {
    private final CreditsModule module;

    private final Provider<PurchasedCreditPackageFetcher> configProvider;

    private final Provider<LoadInitialCreditDataAction> analyticsProvider;

    private final Provider<PaymentMethodResultSource> storeProvider;

    private final Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> dispatcherProvider;

    public PresenterFactory(CreditsModule module, Provider<PurchasedCreditPackageFetcher> configProvider, Provider<LoadInitialCreditDataAction> analyticsProvider, Provider<PaymentMethodResultSource> storeProvider, Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> dispatcherProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static PresenterFactory create(CreditsModule module, Provider<PurchasedCreditPackageFetcher> configProvider, Provider<LoadInitialCreditDataAction> analyticsProvider, Provider<PaymentMethodResultSource> storeProvider, Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> dispatcherProvider) {
        return new PresenterFactory(module, configProvider, analyticsProvider, storeProvider, dispatcherProvider);
    }

    public static Knot<CreditsState, CreditsChange> provideController(CreditsModule module, PurchasedCreditPackageFetcher config, LoadInitialCreditDataAction analytics, PaymentMethodResultSource store, io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect> dispatcher) {
        // checkNotNullFromProvides throws if createStore returns null, so get() never hands a null
        // store to its caller.
        return Preconditions.checkNotNullFromProvides(module.createStore(config, analytics, store, dispatcher));
    }


    @Override
    public Knot<CreditsState, CreditsChange> get() {
        return provideController(module, configProvider.get(), analyticsProvider.get(), storeProvider.get(), dispatcherProvider.get());
    }

}
