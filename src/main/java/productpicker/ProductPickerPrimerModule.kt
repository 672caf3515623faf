/*
 * Provides a Dagger binding that supplies ProductPickerViewModel as a
 * DefaultProductPickerViewModel built from the products action and the selected-product listener;
 * it is unscoped, so each request creates a new one.
 */
package productpicker

import app.productpicker.DefaultProductPickerViewModel
import app.productpicker.ProductPickerViewModel
import app.products.GetAllProductsAction
import dagger.Module
import dagger.Provides
import product.picker.SelectedProductListener

@Module
class ProductPickerPrimerModule {

  @Provides fun createProductPickerPrimer(
          getAllProductsAction: GetAllProductsAction,
          saveSelectedProductAction: SelectedProductListener
  ): ProductPickerViewModel {
    return DefaultProductPickerViewModel(getAllProductsAction, saveSelectedProductAction)
  }
}
