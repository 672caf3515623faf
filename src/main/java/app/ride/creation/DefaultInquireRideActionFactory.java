/*
 * Supplies DefaultInquireRideAction: each get() asks the provider for a PassengerApiBundle and
 * builds a new action around it. newInstance() does the same from a bundle already in hand.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import javax.inject.Provider;

public final class DefaultInquireRideActionFactory implements dagger.internal.Factory<DefaultInquireRideAction> {
  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultInquireRideActionFactory(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultInquireRideActionFactory create(Provider<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultInquireRideActionFactory(passengerApiBundleProvider);
  }

  public static DefaultInquireRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultInquireRideAction(passengerApiBundle);
  }

  @Override
  public DefaultInquireRideAction get() {
    // Because the bundle comes from a Provider at call time, constructing this factory does not
    // itself resolve a bundle.
    return newInstance(passengerApiBundleProvider.get());
  }
}
