package app.ride.creation;

import api.PassengerApiBundle;
import product.picker.GetSelectedProductAction;
import ty.a_2;

/**
 * Each get() builds a new DefaultLoadPointsOfInterestForProductAction from freshly requested
 * dependencies. Nothing is cached between calls.
 */
public final class DefaultLoadPointsOfInterestForProductActionFactory implements nx.e_2<DefaultLoadPointsOfInterestForProductAction> {
  private final a_2<PassengerApiBundle> passengerApiBundleProvider;

  private final a_2<GetSelectedProductAction> getSelectedProductActionProvider;

  public DefaultLoadPointsOfInterestForProductActionFactory(a_2<PassengerApiBundle> passengerApiBundleProvider,
      a_2<GetSelectedProductAction> getSelectedProductActionProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
  }

  public static DefaultLoadPointsOfInterestForProductActionFactory create(a_2<PassengerApiBundle> passengerApiBundleProvider,
      a_2<GetSelectedProductAction> getSelectedProductActionProvider) {
    return new DefaultLoadPointsOfInterestForProductActionFactory(passengerApiBundleProvider,
        getSelectedProductActionProvider);
  }

  /**
   * The API bundle comes first and the selected-product action second, the opposite of
   * DefaultGetStationsPointsOfInterestActionFactory. Keep this order matched to the action's
   * constructor.
   */
  public static DefaultLoadPointsOfInterestForProductAction newInstance(PassengerApiBundle passengerApiBundle,
      GetSelectedProductAction getSelectedProductAction) {
    return new DefaultLoadPointsOfInterestForProductAction(passengerApiBundle, getSelectedProductAction);
  }

  @Override
  public DefaultLoadPointsOfInterestForProductAction get() {
    return newInstance(passengerApiBundleProvider.get(), getSelectedProductActionProvider.get());
  }
}
