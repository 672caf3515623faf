/*
 * Adapts provideRideStore into a Factory, so each get() calls it again for a destination list
 * source.
 */
package app.di;

import app.action.ListSource;
import app.booking.state.Destination;
import dagger.internal.Factory;

final class DestinationModule {
  static Factory<ListSource<Destination>> provideDestinations(SolroLioProviders module) {
    return module::provideRideStore;
  }

  private DestinationModule() {
  }
}
