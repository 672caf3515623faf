/*
 * Builds DefaultGetStationsPointsOfInterestAction from two dependencies, a
 * GetSelectedProductAction and a PassengerApiBundle, each pulled from its own provider on every
 * get(). Each call creates a new action. The static create() and newInstance() mirror the
 * constructor and get() for callers outside the component.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import product.picker.GetSelectedProductAction;
import javax.inject.Provider;

public final class DefaultGetStationsPointsOfInterestActionFactory implements dagger.internal.Factory<DefaultGetStationsPointsOfInterestAction> {
  private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultGetStationsPointsOfInterestActionFactory(Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<PassengerApiBundle> passengerApiBundleProvider) {
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultGetStationsPointsOfInterestActionFactory create(Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultGetStationsPointsOfInterestActionFactory(getSelectedProductActionProvider, passengerApiBundleProvider);
  }

  public static DefaultGetStationsPointsOfInterestAction newInstance(GetSelectedProductAction getSelectedProductAction,
      PassengerApiBundle passengerApiBundle) {
    return new DefaultGetStationsPointsOfInterestAction(getSelectedProductAction, passengerApiBundle);
  }

  @Override
  public DefaultGetStationsPointsOfInterestAction get() {
    // Java evaluates arguments left to right, so the product action is resolved before the bundle.
    // The load-for-product factory takes these two in the opposite order.
    return newInstance(getSelectedProductActionProvider.get(), passengerApiBundleProvider.get());
  }
}
