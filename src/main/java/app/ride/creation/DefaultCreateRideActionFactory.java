package app.ride.creation;

import api.PassengerApiBundle;
import ty.a_2;

/**
 * Each get() creates a new DefaultCreateRideAction. The PassengerApiBundle is requested on every
 * call and never kept here.
 */
public final class DefaultCreateRideActionFactory implements nx.e_2<DefaultCreateRideAction> {
  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultCreateRideActionFactory(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultCreateRideActionFactory create(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultCreateRideActionFactory(passengerApiBundleProvider);
  }

  public static DefaultCreateRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultCreateRideAction(passengerApiBundle);
  }

  @Override
  public DefaultCreateRideAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
