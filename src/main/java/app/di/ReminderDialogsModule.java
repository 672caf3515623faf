/*
 * Adapts provideDialogStore into a Factory that yields a list source of ReminderType dialogs on
 * each get().
 */
package app.di;

import app.action.ListSource;
import dagger.internal.Factory;

final class ReminderDialogsModule {
  static Factory<ListSource<Dialog2<ReminderType>>> provideReminderDialogs(SolroLioProviders module) {
    return module::provideDialogStore;
  }

  private ReminderDialogsModule() {
  }
}
