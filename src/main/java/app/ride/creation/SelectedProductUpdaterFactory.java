package app.ride.creation;

import app.products.GetAllProductsAction;
import product.picker.SelectedProductListener;
import ty.a_2;

/**
 * Each get() builds a new SelectedProductUpdater. Both provider fields are asked again on every
 * call, and this factory caches nothing.
 */
public final class SelectedProductUpdaterFactory implements nx.e_2<SelectedProductUpdater> {
  private final a_2<GetAllProductsAction> getAllProductsActionProvider;

  private final a_2<SelectedProductListener> selectedProductListenerProvider;

  public SelectedProductUpdaterFactory(a_2<GetAllProductsAction> getAllProductsActionProvider,
      a_2<SelectedProductListener> selectedProductListenerProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.selectedProductListenerProvider = selectedProductListenerProvider;
  }

  public static SelectedProductUpdaterFactory create(a_2<GetAllProductsAction> getAllProductsActionProvider,
      a_2<SelectedProductListener> selectedProductListenerProvider) {
    return new SelectedProductUpdaterFactory(getAllProductsActionProvider, selectedProductListenerProvider);
  }

  public static SelectedProductUpdater newInstance(GetAllProductsAction getAllProductsAction,
      SelectedProductListener selectedProductListener) {
    return new SelectedProductUpdater(getAllProductsAction, selectedProductListener);
  }

  @Override
  public SelectedProductUpdater get() {
    // Java evaluates arguments left to right, so the products action is always requested before
    // the listener.
    return newInstance(getAllProductsActionProvider.get(), selectedProductListenerProvider.get());
  }
}
