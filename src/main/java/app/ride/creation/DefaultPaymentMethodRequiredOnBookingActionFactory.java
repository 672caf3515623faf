package app.ride.creation;

import product.picker.GetSelectedProductAction;
import ty.a_2;

/**
 * Each get() creates a new DefaultPaymentMethodRequiredOnBookingAction. Its only input, the
 * selected-product action, is fetched again on every call.
 */
public final class DefaultPaymentMethodRequiredOnBookingActionFactory implements nx.e_2<DefaultPaymentMethodRequiredOnBookingAction> {
  private final a_2<GetSelectedProductAction> getSelectedProductActionProvider;

  public DefaultPaymentMethodRequiredOnBookingActionFactory(a_2<GetSelectedProductAction> getSelectedProductActionProvider) {
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
  }

  public static DefaultPaymentMethodRequiredOnBookingActionFactory create(a_2<GetSelectedProductAction> getSelectedProductActionProvider) {
    return new DefaultPaymentMethodRequiredOnBookingActionFactory(getSelectedProductActionProvider);
  }

  /**
   * This is static so a caller that already holds the action can build one without a provider
   * field.
   */
  public static DefaultPaymentMethodRequiredOnBookingAction newInstance(GetSelectedProductAction getSelectedProductAction) {
    return new DefaultPaymentMethodRequiredOnBookingAction(getSelectedProductAction);
  }

  @Override
  public DefaultPaymentMethodRequiredOnBookingAction get() {
    return newInstance(getSelectedProductActionProvider.get());
  }
}
