/*
 * Provides DefaultCreateRideAction by wrapping the PassengerApiBundle from its provider in a new
 * action on every get(). It keeps no instance between calls, so reusing a single action would have
 * to happen outside this factory.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import javax.inject.Provider;

public final class DefaultCreateRideActionFactory implements dagger.internal.Factory<DefaultCreateRideAction> {
  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultCreateRideActionFactory(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultCreateRideActionFactory create(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultCreateRideActionFactory(passengerApiBundleProvider);
  }

  /**
   * Static builder that takes an already-resolved bundle.
   */
  public static DefaultCreateRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultCreateRideAction(passengerApiBundle);
  }

  @Override
  public DefaultCreateRideAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
