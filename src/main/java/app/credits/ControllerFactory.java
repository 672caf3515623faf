/*
 * Builds a CreditPackagesViewModel from four injected values: a money-formatting action, a
 * payment-method mapper source, a Knot store over CreditsState and CreditsChange, and a Subject of
 * CreditsSideEffect. get() pulls one value from each provider and passes them, in constructor
 * order, to the static provideSession. Callers that already hold the four values can call
 * provideSession directly.
 */
package app.credits;

import app.payment.FormatMoneyAction;
import app.payment.PaymentMethodMapperSource;

import dagger.internal.Factory;

import de.halfbit.knot3.Knot;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<CreditPackagesViewModel> {
    private final Provider<FormatMoneyAction> configProvider;

    private final Provider<PaymentMethodMapperSource> settingsProvider;

    private final Provider<Knot<CreditsState, CreditsChange>> presenterProvider;

    private final Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> serviceProvider;

    public ControllerFactory(Provider<FormatMoneyAction> configProvider, Provider<PaymentMethodMapperSource> settingsProvider, Provider<Knot<CreditsState, CreditsChange>> presenterProvider, Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> serviceProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.presenterProvider = presenterProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ControllerFactory create(Provider<FormatMoneyAction> configProvider, Provider<PaymentMethodMapperSource> settingsProvider, Provider<Knot<CreditsState, CreditsChange>> presenterProvider, Provider<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> serviceProvider) {
        return new ControllerFactory(configProvider, settingsProvider, presenterProvider, serviceProvider);
    }

    public static CreditPackagesViewModel provideSession(FormatMoneyAction config, PaymentMethodMapperSource settings, Knot<CreditsState, CreditsChange> presenter, io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect> service) {
        return new CreditPackagesViewModel(config, settings, presenter, service);
    }

    @Override
    public CreditPackagesViewModel get() {
        // Nothing is cached here. Each get() asks every provider again and constructs a new view
        // model, so whether two view models share a store or a subject depends entirely on the
        // providers passed in.
        return provideSession(configProvider.get(), settingsProvider.get(), presenterProvider.get(), serviceProvider.get());
    }
}
