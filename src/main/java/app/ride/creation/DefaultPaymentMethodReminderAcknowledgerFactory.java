/*
 * Hands out a new DefaultPaymentMethodReminderAcknowledger on each get(), built around the Boolean
 * Preference the provider returns at that call.
 */
package app.ride.creation;

import app.preferences.Preference;
import javax.inject.Provider;

public final class DefaultPaymentMethodReminderAcknowledgerFactory implements dagger.internal.Factory<DefaultPaymentMethodReminderAcknowledger> {
  /**
   * This class declares only the type Preference<Boolean>, with no qualifier, so the component
   * wiring decides which stored flag arrives. The ticket reminder factories ask for the same type.
   */
  private final Provider<Preference<Boolean>> preferenceProvider;

  public DefaultPaymentMethodReminderAcknowledgerFactory(Provider<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultPaymentMethodReminderAcknowledgerFactory create(Provider<Preference<Boolean>> preferenceProvider) {
    return new DefaultPaymentMethodReminderAcknowledgerFactory(preferenceProvider);
  }

  public static DefaultPaymentMethodReminderAcknowledger newInstance(Preference<Boolean> preference) {
    return new DefaultPaymentMethodReminderAcknowledger(preference);
  }

  @Override
  public DefaultPaymentMethodReminderAcknowledger get() {
    return newInstance(preferenceProvider.get());
  }
}
