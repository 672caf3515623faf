/*
 * Provides a Dagger binding that supplies AutoSelectAction as an AutoSelectSingleProduct built
 * from the products action, a string preference source and the selected-product listener.
 */
package productpicker

import app.products.GetAllProductsAction
import app.products.select.AutoSelectAction
import app.products.select.AutoSelectSingleProduct
import app.reactive.PreferenceSource
import dagger.Module
import dagger.Provides
import product.picker.SelectedProductListener

@Module
class ProductPickerModule {

  /**
   * Unscoped, so each injection builds a new AutoSelectSingleProduct.
   */
  @Provides fun createProductPicker(
          getAllProductsAction: GetAllProductsAction,
          selectedProductIdListener: PreferenceSource<String>,
          saveSelectedProductAction: SelectedProductListener
  ): AutoSelectAction {
    return AutoSelectSingleProduct(getAllProductsAction, selectedProductIdListener, saveSelectedProductAction)
  }
}
