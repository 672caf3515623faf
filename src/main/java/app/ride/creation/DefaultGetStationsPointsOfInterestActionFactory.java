package app.ride.creation;

import api.PassengerApiBundle;
import product.picker.GetSelectedProductAction;
import ty.a_2;

/**
 * Each get() returns a new DefaultGetStationsPointsOfInterestAction built from freshly requested
 * dependencies. This factory holds only provider fields, never built instances.
 */
public final class DefaultGetStationsPointsOfInterestActionFactory implements nx.e_2<DefaultGetStationsPointsOfInterestAction> {
  private final a_2<GetSelectedProductAction> getSelectedProductActionProvider;

  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  public DefaultGetStationsPointsOfInterestActionFactory(a_2<GetSelectedProductAction> getSelectedProductActionProvider,
      a_2<PassengerApiBundle> passengerApiBundleProvider) {
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    this.passengerApiBundleProvider = passengerApiBundleProvider;
  }

  public static DefaultGetStationsPointsOfInterestActionFactory create(a_2<GetSelectedProductAction> getSelectedProductActionProvider,
      a_2<PassengerApiBundle> passengerApiBundleProvider) {
    return new DefaultGetStationsPointsOfInterestActionFactory(getSelectedProductActionProvider, passengerApiBundleProvider);
  }

  /**
   * The selected-product action comes first and the API bundle second, the reverse of
   * DefaultLoadPointsOfInterestForProductActionFactory. Keep this order matched to the action's
   * constructor.
   */
  public static DefaultGetStationsPointsOfInterestAction newInstance(GetSelectedProductAction getSelectedProductAction,
      PassengerApiBundle passengerApiBundle) {
    return new DefaultGetStationsPointsOfInterestAction(getSelectedProductAction, passengerApiBundle);
  }

  @Override
  public DefaultGetStationsPointsOfInterestAction get() {
    return newInstance(getSelectedProductActionProvider.get(), passengerApiBundleProvider.get());
  }
}
