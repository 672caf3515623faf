package app.ride.creation;

import app.preferences.Preference;
import ty.a_2;

/**
 * Each get() builds a new DefaultShouldShowTicketReminderAction. Its Preference<Boolean> is chosen
 * only by the field handed to the constructor, not by anything here.
 */
public final class DefaultShouldShowTicketReminderActionFactory implements nx.e_2<DefaultShouldShowTicketReminderAction> {
  private final a_2<Preference<Boolean>> preferenceProvider;

  public DefaultShouldShowTicketReminderActionFactory(a_2<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultShouldShowTicketReminderActionFactory create(a_2<Preference<Boolean>> preferenceProvider) {
    return new DefaultShouldShowTicketReminderActionFactory(preferenceProvider);
  }

  public static DefaultShouldShowTicketReminderAction newInstance(Preference<Boolean> preference) {
    return new DefaultShouldShowTicketReminderAction(preference);
  }

  @Override
  public DefaultShouldShowTicketReminderAction get() {
    return newInstance(preferenceProvider.get());
  }
}
