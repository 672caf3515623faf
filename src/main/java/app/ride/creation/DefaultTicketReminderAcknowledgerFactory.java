package app.ride.creation;

import app.preferences.Preference;
import ty.a_2;

/**
 * Each get() builds a new acknowledger. The type Preference<Boolean> alone does not say which flag
 * is meant; the field passed to the constructor decides that.
 */
public final class DefaultTicketReminderAcknowledgerFactory implements nx.e_2<DefaultTicketReminderAcknowledger> {
  private final a_2<Preference<Boolean>> preferenceProvider;

  public DefaultTicketReminderAcknowledgerFactory(a_2<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultTicketReminderAcknowledgerFactory create(a_2<Preference<Boolean>> preferenceProvider) {
    return new DefaultTicketReminderAcknowledgerFactory(preferenceProvider);
  }

  public static DefaultTicketReminderAcknowledger newInstance(Preference<Boolean> preference) {
    return new DefaultTicketReminderAcknowledger(preference);
  }

  @Override
  public DefaultTicketReminderAcknowledger get() {
    return newInstance(preferenceProvider.get());
  }
}
