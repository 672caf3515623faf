/*
 * Assembles SelectedProductUpdater from a GetAllProductsAction and a SelectedProductListener,
 * taking one of each from its provider every time get() runs and returning a new updater. Nothing
 * is cached here, so repeated calls give separate updaters.
 */
package app.ride.creation;

import app.products.GetAllProductsAction;
import product.picker.SelectedProductListener;
import javax.inject.Provider;

public final class SelectedProductUpdaterFactory implements dagger.internal.Factory<SelectedProductUpdater> {
  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  private final Provider<SelectedProductListener> selectedProductListenerProvider;

  public SelectedProductUpdaterFactory(Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SelectedProductListener> selectedProductListenerProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.selectedProductListenerProvider = selectedProductListenerProvider;
  }

  public static SelectedProductUpdaterFactory create(Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SelectedProductListener> selectedProductListenerProvider) {
    return new SelectedProductUpdaterFactory(getAllProductsActionProvider, selectedProductListenerProvider);
  }

  /**
   * Arguments go products action first, then listener, matching the updater's constructor. The two
   * types differ, so the compiler rejects a swap.
   */
  public static SelectedProductUpdater newInstance(GetAllProductsAction getAllProductsAction,
      SelectedProductListener selectedProductListener) {
    return new SelectedProductUpdater(getAllProductsAction, selectedProductListener);
  }

  @Override
  public SelectedProductUpdater get() {
    // Java evaluates these left to right, so the products action is resolved before the listener.
    return newInstance(getAllProductsActionProvider.get(), selectedProductListenerProvider.get());
  }
}
