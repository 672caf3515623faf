/*
 * Supplies this package's PaymentMethodsSource, built from a PaymentMethodTypesProvider, an
 * app.payment.PaymentMethodsSource and a PaymentMethodSelector2. Every get() reads each provider
 * once, left to right, and passes the three values to a new instance.
 */
package app.ride.creation;

import app.payment.PaymentMethodSelector2;
import app.payment.PaymentMethodTypesProvider;
import javax.inject.Provider;

public final class PaymentMethodsSourceFactory implements dagger.internal.Factory<PaymentMethodsSource> {
  private final Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider;

  /**
   * The fully qualified name is required here. An unqualified PaymentMethodsSource would mean the
   * same-package class this factory produces, so dropping the qualifier would turn the dependency
   * into that type.
   */
  private final Provider<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider;

  private final Provider<PaymentMethodSelector2> paymentMethodSelectorProvider;

  public PaymentMethodsSourceFactory(Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      Provider<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider,
      Provider<PaymentMethodSelector2> paymentMethodSelectorProvider) {
    this.paymentMethodTypesProviderProvider = paymentMethodTypesProviderProvider;
    this.paymentMethodsSourceProvider = paymentMethodsSourceProvider;
    this.paymentMethodSelectorProvider = paymentMethodSelectorProvider;
  }

  public static PaymentMethodsSourceFactory create(Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      Provider<app.payment.PaymentMethodsSource> paymentMethodsSourceProvider,
      Provider<PaymentMethodSelector2> paymentMethodSelectorProvider) {
    return new PaymentMethodsSourceFactory(paymentMethodTypesProviderProvider, paymentMethodsSourceProvider,
        paymentMethodSelectorProvider);
  }

  /**
   * The PaymentMethodsSource in the return type is the local one being built. The parameter is the
   * app.payment type it takes as input.
   */
  public static PaymentMethodsSource newInstance(PaymentMethodTypesProvider paymentMethodTypesProvider,
      app.payment.PaymentMethodsSource paymentMethodsSource, PaymentMethodSelector2 paymentMethodSelector) {
    return new PaymentMethodsSource(paymentMethodTypesProvider, paymentMethodsSource, paymentMethodSelector);
  }

  @Override
  public PaymentMethodsSource get() {
    return newInstance(paymentMethodTypesProviderProvider.get(), paymentMethodsSourceProvider.get(),
        paymentMethodSelectorProvider.get());
  }
}
