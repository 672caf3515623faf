/*
 * Supplies the RideState CompositeKnot through a Factory that delegates to
 * createLocationPermissionState.
 */
package app.di;

import app.location.SuppressionFlowSource;
import app.ride.RideState;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import javax.inject.Provider;

/**
 * Builds the screen's RideState knot from SolroLioProviders on every get().
 */
final class KnotModule {
  static Factory<CompositeKnot<RideState>> provideKnot(SolroLioProviders module,
      Provider<SuppressionFlowSource> permissionProvider) {
    // The permission source is fetched inside each get(), so each knot receives whatever the
    // provider yields at that call.
    return () -> module.createLocationPermissionState(permissionProvider.get());
  }

  private KnotModule() {
  }
}
