/*
 * Adapts provideCalendar into a CompositeDisposable Factory, and each get() calls it again with no
 * caching here.
 */
package app.di;

import dagger.internal.Factory;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

final class DisposableModule {
  static Factory<CompositeDisposable> provideDisposables(SolroLioProviders module) {
    return module::provideCalendar;
  }

  private DisposableModule() {
  }
}
