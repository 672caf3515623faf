/*
 * Wires DefaultCreateEldeZoAction into Dagger from a single PassengerApiBundle dependency.
 * create() and the constructor give the same factory, and newInstance() builds the action from a
 * bundle the caller already has.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import javax.inject.Provider;

/**
 * Each get() builds a new DefaultCreateEldeZoAction around the PassengerApiBundle returned at
 * that call. This factory never stores the bundle.
 */
public final class DefaultCreateEldeZoActionFactory implements dagger.internal.Factory<DefaultCreateEldeZoAction> {
  /**
   * Held instead of a resolved bundle, so resolution waits until get() is called.
   */
  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultCreateEldeZoActionFactory(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultCreateEldeZoActionFactory create(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultCreateEldeZoActionFactory(passengerApiBundleProvider);
  }

  /**
   * Skips the provider entirely and lets a caller pass a bundle it already holds.
   */
  public static DefaultCreateEldeZoAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultCreateEldeZoAction(passengerApiBundle);
  }

  @Override
  public DefaultCreateEldeZoAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
