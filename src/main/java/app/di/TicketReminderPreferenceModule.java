/*
 * Supplies a Boolean Preference: each get() takes SharedPreferences from its provider and passes
 * them to getHasDisplayedTicketReminder.
 */
package app.di;

import android.content.SharedPreferences;
import app.preferences.Preference;
import dagger.internal.Factory;
import javax.inject.Provider;

final class TicketReminderPreferenceModule {
  static Factory<Preference<Boolean>> providePreference(SolroLioProviders module,
      Provider<SharedPreferences> preferencesProvider) {
    return () -> module.getHasDisplayedTicketReminder(preferencesProvider.get());
  }

  private TicketReminderPreferenceModule() {
  }
}
