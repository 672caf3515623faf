package app.ride.creation;

import api.PassengerApiBundle;
import ty.a_2;

/**
 * Each get() creates a new DefaultInquireRideAction. The PassengerApiBundle is requested on every
 * call, so whether actions share a bundle depends on passengerApiBundleProvider.
 */
public final class DefaultInquireRideActionFactory implements nx.e_2<DefaultInquireRideAction> {
  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultInquireRideActionFactory(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultInquireRideActionFactory create(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultInquireRideActionFactory(passengerApiBundleProvider);
  }

  public static DefaultInquireRideAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultInquireRideAction(passengerApiBundle);
  }

  @Override
  public DefaultInquireRideAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
