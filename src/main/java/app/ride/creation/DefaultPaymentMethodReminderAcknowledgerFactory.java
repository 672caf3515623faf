package app.ride.creation;

import app.preferences.Preference;
import ty.a_2;

/**
 * Each get() builds a new DefaultPaymentMethodReminderAcknowledger. Nothing here picks which
 * Boolean preference it gets; the field passed to the constructor decides that.
 */
public final class DefaultPaymentMethodReminderAcknowledgerFactory implements nx.e_2<DefaultPaymentMethodReminderAcknowledger> {
  private final a_2<Preference<Boolean>> preferenceProvider;

  public DefaultPaymentMethodReminderAcknowledgerFactory(a_2<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultPaymentMethodReminderAcknowledgerFactory create(a_2<Preference<Boolean>> preferenceProvider) {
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
