/*
 * Returns a new DefaultShouldShowTicketReminderAction on each get(), built on the Boolean
 * Preference the provider yields at that call.
 */
package app.ride.creation;

import app.preferences.Preference;
import javax.inject.Provider;

public final class DefaultShouldShowTicketReminderActionFactory implements dagger.internal.Factory<DefaultShouldShowTicketReminderAction> {
  /**
   * This is the same Preference<Boolean> type the ticket reminder acknowledger's factory asks for.
   * Nothing here tells the two apart, so whether they share one stored flag rests on the
   * component.
   */
  private final Provider<Preference<Boolean>> preferenceProvider;

  public DefaultShouldShowTicketReminderActionFactory(Provider<Preference<Boolean>> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static DefaultShouldShowTicketReminderActionFactory create(Provider<Preference<Boolean>> preferenceProvider) {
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
