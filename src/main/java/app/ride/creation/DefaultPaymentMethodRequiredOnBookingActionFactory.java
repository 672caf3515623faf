/*
 * Builds DefaultPaymentMethodRequiredOnBookingAction from a GetSelectedProductAction obtained
 * through its provider at each get(), so every call returns a new action object.
 */
package app.ride.creation;

import product.picker.GetSelectedProductAction;
import javax.inject.Provider;

public final class DefaultPaymentMethodRequiredOnBookingActionFactory implements dagger.internal.Factory<DefaultPaymentMethodRequiredOnBookingAction> {
  private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  public DefaultPaymentMethodRequiredOnBookingActionFactory(Provider<GetSelectedProductAction> getSelectedProductActionProvider) {
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
  }

  public static DefaultPaymentMethodRequiredOnBookingActionFactory create(Provider<GetSelectedProductAction> getSelectedProductActionProvider) {
    return new DefaultPaymentMethodRequiredOnBookingActionFactory(getSelectedProductActionProvider);
  }

  /**
   * Takes the product action directly, for callers that already have one and do not need the
   * provider.
   */
  public static DefaultPaymentMethodRequiredOnBookingAction newInstance(GetSelectedProductAction getSelectedProductAction) {
    return new DefaultPaymentMethodRequiredOnBookingAction(getSelectedProductAction);
  }

  @Override
  public DefaultPaymentMethodRequiredOnBookingAction get() {
    // The selected-product action is fetched at call time rather than held, so this factory itself
    // keeps no product state.
    return newInstance(getSelectedProductActionProvider.get());
  }
}
