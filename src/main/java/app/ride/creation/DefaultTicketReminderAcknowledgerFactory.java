/*
 * Supplies DefaultTicketReminderAcknowledger: get() resolves a Boolean Preference through the
 * provider and wraps it in a new acknowledger. newInstance() lets a caller pass the preference
 * directly.
 */
package app.ride.creation;

import app.preferences.Preference;
import javax.inject.Provider;

public final class DefaultTicketReminderAcknowledgerFactory implements dagger.internal.Factory<DefaultTicketReminderAcknowledger> {
  private final Provider<Preference<Boolean>> preferenceProvider;

  public DefaultTicketReminderAcknowledgerFactory(Provider<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultTicketReminderAcknowledgerFactory create(Provider<Preference<Boolean>> preferenceProvider) {
    return new DefaultTicketReminderAcknowledgerFactory(preferenceProvider);
  }

  public static DefaultTicketReminderAcknowledger newInstance(Preference<Boolean> preference) {
    return new DefaultTicketReminderAcknowledger(preference);
  }

  @Override
  public DefaultTicketReminderAcknowledger get() {
    // The preference is read from the provider on each call, not cached in this factory.
    return newInstance(preferenceProvider.get());
  }
}
