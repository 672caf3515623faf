/*
 * Supplies a Boolean Preference through a Factory: each get() takes SharedPreferences from its
 * provider and hands them to getHasDisplayedPamReminder.
 */
package app.di;

import android.content.SharedPreferences;
import app.preferences.Preference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The payment method reminder flag.
 */
final class OtherBooleanPreferenceModule {
  static Factory<Preference<Boolean>> providePreference(SolroLioProviders module,
      Provider<SharedPreferences> preferencesProvider) {
    return () -> module.getHasDisplayedPamReminder(preferencesProvider.get());
  }

  private OtherBooleanPreferenceModule() {
  }
}
