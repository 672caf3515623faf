/*
 * Wires DefaultShouldShowPaymentMethodReminderAction from five dependencies: the app.payment types
 * provider, methods source and selector, a PaymentMethodRequiredOnBookingAction and a Boolean
 * Preference. Each get() pulls one value from every provider and passes them to a new action, so
 * nothing is cached between calls. create() and newInstance() repeat the constructor and get() as
 * static calls.
 */
package app.ride.creation;

import app.payment.PaymentMethodSelector2;
import app.payment.PaymentMethodTypesProvider;
import app.payment.PaymentMethodsSource;
import app.preferences.Preference;
import javax.inject.Provider;

public final class DefaultShouldShowPaymentMethodReminderActionFactory implements dagger.internal.Factory<DefaultShouldShowPaymentMethodReminderAction> {
  private final Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider;

  private final Provider<PaymentMethodsSource> paymentMethodsSourceProvider;

  private final Provider<PaymentMethodSelector2> paymentMethodSelectorProvider;

  private final Provider<PaymentMethodRequiredOnBookingAction> paymentMethodRequiredOnBookingActionProvider;

  /**
   * Nothing here picks which Boolean preference arrives; the component binding decides that.
   */
  private final Provider<Preference<Boolean>> preferenceProvider;

  public DefaultShouldShowPaymentMethodReminderActionFactory(
      Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      Provider<PaymentMethodsSource> paymentMethodsSourceProvider,
      Provider<PaymentMethodSelector2> paymentMethodSelectorProvider,
      Provider<PaymentMethodRequiredOnBookingAction> paymentMethodRequiredOnBookingActionProvider,
      Provider<Preference<Boolean>> preferenceProvider) {
    this.paymentMethodTypesProviderProvider = paymentMethodTypesProviderProvider;
    this.paymentMethodsSourceProvider = paymentMethodsSourceProvider;
    this.paymentMethodSelectorProvider = paymentMethodSelectorProvider;
    this.paymentMethodRequiredOnBookingActionProvider = paymentMethodRequiredOnBookingActionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultShouldShowPaymentMethodReminderActionFactory create(
      Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider,
      Provider<PaymentMethodsSource> paymentMethodsSourceProvider,
      Provider<PaymentMethodSelector2> paymentMethodSelectorProvider,
      Provider<PaymentMethodRequiredOnBookingAction> paymentMethodRequiredOnBookingActionProvider,
      Provider<Preference<Boolean>> preferenceProvider) {
    return new DefaultShouldShowPaymentMethodReminderActionFactory(paymentMethodTypesProviderProvider,
        paymentMethodsSourceProvider, paymentMethodSelectorProvider, paymentMethodRequiredOnBookingActionProvider,
        preferenceProvider);
  }

  /**
   * Keep the order types, source, selector, required action, preference; it matches the action's
   * constructor.
   */
  public static DefaultShouldShowPaymentMethodReminderAction newInstance(
      PaymentMethodTypesProvider paymentMethodTypesProvider, PaymentMethodsSource paymentMethodsSource,
      PaymentMethodSelector2 paymentMethodSelector,
      PaymentMethodRequiredOnBookingAction paymentMethodRequiredOnBookingAction, Preference<Boolean> preference) {
    return new DefaultShouldShowPaymentMethodReminderAction(paymentMethodTypesProvider, paymentMethodsSource,
        paymentMethodSelector, paymentMethodRequiredOnBookingAction, preference);
  }

  @Override
  public DefaultShouldShowPaymentMethodReminderAction get() {
    // Each provider is called once per get(), left to right, so one that throws stops the later
    // ones from being queried.
    return newInstance(paymentMethodTypesProviderProvider.get(), paymentMethodsSourceProvider.get(),
        paymentMethodSelectorProvider.get(), paymentMethodRequiredOnBookingActionProvider.get(),
        preferenceProvider.get());
  }
}
