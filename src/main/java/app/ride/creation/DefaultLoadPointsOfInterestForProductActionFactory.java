/*
 * Creates DefaultLoadPointsOfInterestForProductAction objects from a PassengerApiBundle and a
 * GetSelectedProductAction. Both are read from providers on each get() and handed to a new action.
 * No results are cached, so every call yields a distinct action, and the static methods expose the
 * same steps without an instance.
 */
package app.ride.creation;

import api.PassengerApiBundle;
import product.picker.GetSelectedProductAction;
import javax.inject.Provider;

public final class DefaultLoadPointsOfInterestForProductActionFactory implements dagger.internal.Factory<DefaultLoadPointsOfInterestForProductAction> {
  private final Provider<PassengerApiBundle> passengerApiBundleProvider;

  private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  public DefaultLoadPointsOfInterestForProductActionFactory(Provider<PassengerApiBundle> passengerApiBundleProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider) {
    this.passengerApiBundleProvider = passengerApiBundleProvider;
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
  }

  public static DefaultLoadPointsOfInterestForProductActionFactory create(Provider<PassengerApiBundle> passengerApiBundleProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider) {
    return new DefaultLoadPointsOfInterestForProductActionFactory(passengerApiBundleProvider,
        getSelectedProductActionProvider);
  }

  /**
   * The bundle comes first and the selected-product action second, the reverse of
   * DefaultGetStationsPointsOfInterestActionFactory. Only the differing types make the compiler
   * reject a swapped call.
   */
  public static DefaultLoadPointsOfInterestForProductAction newInstance(PassengerApiBundle passengerApiBundle,
      GetSelectedProductAction getSelectedProductAction) {
    return new DefaultLoadPointsOfInterestForProductAction(passengerApiBundle, getSelectedProductAction);
  }

  @Override
  public DefaultLoadPointsOfInterestForProductAction get() {
    // Arguments are evaluated left to right, so the bundle provider is queried before the product
    // provider.
    return newInstance(passengerApiBundleProvider.get(), getSelectedProductActionProvider.get());
  }
}
