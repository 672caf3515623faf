package app.ride.creation;

import api.PassengerApiBundle;
import ty.a_2;

/**
 * Each get() builds a new DefaultCreateEldeZoAction around the PassengerApiBundle returned at
 * that call. This factory never stores the bundle.
 */
public final class DefaultCreateEldeZoActionFactory implements nx.e_2<DefaultCreateEldeZoAction> {
  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultCreateEldeZoActionFactory(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultCreateEldeZoActionFactory create(a_2<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultCreateEldeZoActionFactory(passengerApiBundleProvider);
  }

  public static DefaultCreateEldeZoAction newInstance(PassengerApiBundle passengerApiBundle) {
    return new DefaultCreateEldeZoAction(passengerApiBundle);
  }

  @Override
  public DefaultCreateEldeZoAction get() {
    return newInstance(passengerApiBundleProvider.get());
  }
}
