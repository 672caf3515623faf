/*
 * Produces CancelRideAction instances: every get() pulls a PassengerApiBundle from its provider
 * and wraps it in a new action. create() and newInstance() offer the same wiring as static calls.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import javax.inject.Provider;

public final class CancelRideActionFactory implements dagger.internal.Factory<CancelRideAction> {
  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  public CancelRideActionFactory(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static CancelRideActionFactory create(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    return new CancelRideActionFactory(passengerApiBundleProvider);
  }

  public static CancelRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new CancelRideAction(passengerApiBundle);
  }

  @Override
  public CancelRideAction get() {
    // The bundle is fetched on each call, so a provider that returns new bundles gives each action
    // its own.
    return newInstance(passengerApiBundleProvider.get());
  }
}
