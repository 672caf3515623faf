package app.ride.creation;

import api.PassengerApiBundle;
import ty.a_2;

/**
 * Each get() returns a new CancelRideAction. The PassengerApiBundle is fetched every time and
 * never stored by this factory.
 */
public final class CancelRideActionFactory implements nx.e_2<CancelRideAction> {
  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  public CancelRideActionFactory(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static CancelRideActionFactory create(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    return new CancelRideActionFactory(passengerApiBundleProvider);
  }

  public static CancelRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new CancelRideAction(passengerApiBundle);
  }

  @Override
  public CancelRideAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
