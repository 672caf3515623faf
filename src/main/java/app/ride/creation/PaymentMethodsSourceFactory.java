package app.ride.creation;

import app.payment.PaymentMethodSelector2;
import app.payment.PaymentMethodTypesProvider;
import ty.a_2;

/**
 * Builds this package's PaymentMethodsSource, which takes the app.payment type of the same simple
 * name. Each get() creates a new one.
 */
public final class PaymentMethodsSourceFactory implements nx.e_2<PaymentMethodsSource> {
  private final a_2<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider;

  /**
   * The package is spelled out in full because importing it would shadow this package's
   * PaymentMethodsSource, the type that newInstance and get() return.
   */
  private final a_2<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider;

  private final a_2<PaymentMethodSelector2> paymentMethodSelectorProvider;

  public PaymentMethodsSourceFactory(a_2<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      a_2<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider,
      a_2<PaymentMethodSelector2> paymentMethodSelectorProvider) {
    this.paymentMethodTypesProviderProvider = paymentMethodTypesProviderProvider;
    this.paymentMethodsSourceProvider = paymentMethodsSourceProvider;
    this.paymentMethodSelectorProvider = paymentMethodSelectorProvider;
  }

  public static PaymentMethodsSourceFactory create(a_2<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      a_2<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider,
      a_2<PaymentMethodSelector2> paymentMethodSelectorProvider) {
    return new PaymentMethodsSourceFactory(paymentMethodTypesProviderProvider, paymentMethodsSourceProvider,
        paymentMethodSelectorProvider);
  }

  public static PaymentMethodsSource newInstance(PaymentMethodTypesProvider paymentMethodTypesProvider,
      app.payment.PaymentMethodsSource paymentMethodsSource, PaymentMethodSelector2 paymentMethodSelector) {
    return new PaymentMethodsSource(paymentMethodTypesProvider, paymentMethodsSource, paymentMethodSelector);
  }

  @Override
  public PaymentMethodsSource get() {
    // Dependencies are requested in constructor order: types provider, then source, then selector.
    return newInstance(paymentMethodTypesProviderProvider.get(), paymentMethodsSourceProvider.get(),
        paymentMethodSelectorProvider.get());
  }
}
