/*
 * Adapts provideTicketStore into a Factory that gives a TextRef list source on each get().
 */
package app.di;

import app.action.ListSource;
import dagger.internal.Factory;
import text.TextRef;

final class TextModule {
  static Factory<ListSource<TextRef>> provideTexts(SolroLioProviders module) {
    return module::provideTicketStore;
  }

  private TextModule() {
  }
}
