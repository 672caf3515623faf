/*
 * Builds the product picker primer component. Its getPrimerComponent asks the module for a
 * ProductPickerViewModel2 built from the cache component's all-products action and
 * selected-product-id store. The module may be left out and then defaults to a new instance. The
 * app dependencies and cache component must both be set, but only the cache component reaches the
 * built component. Each getPrimerComponent call asks the module again, and nothing is cached here.
 */
package productpicker;

import app.bootstrap.AppDependencies;
import app.cache.BaseInstaller;
import app.productpicker.ProductPickerViewModel2;
import dagger.internal.Preconditions;

public final class DaggerProductPickerPrimerComponent {
  /**
   * With the constructor private, builder() is the only way in.
   */
  private DaggerProductPickerPrimerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ProductPickerPrimerModule productPickerPrimerModule;
    private AppDependencies baseAppComponent;
    private BaseInstaller cacheComponent;

    private Builder() {
    }

    public Builder productPickerPrimerModule(ProductPickerPrimerModule productPickerPrimerModule) {
      // Null is rejected at the setter, so a bad value fails here instead of at build().
      this.productPickerPrimerModule = Preconditions.checkNotNull(productPickerPrimerModule);
      return this;
    }

    public Builder baseAppComponent(AppDependencies baseAppComponent) {
      this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
      return this;
    }

    public Builder cacheComponent(BaseInstaller cacheComponent) {
      this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
      return this;
    }

    public ProductPickerPrimerComponent build() {
      // The module has a no-argument default, so build() succeeds without its setter.
      if (productPickerPrimerModule == null) {
        this.productPickerPrimerModule = new ProductPickerPrimerModule();
      }
      // Throws an IllegalStateException naming the class when this setter was never called.
      Preconditions.checkBuilderRequirement(baseAppComponent, AppDependencies.class);
      Preconditions.checkBuilderRequirement(cacheComponent, BaseInstaller.class);
      return new ProductPickerPrimerComponentImpl(productPickerPrimerModule, cacheComponent);
    }
  }

  private static final class ProductPickerPrimerComponentImpl implements ProductPickerPrimerComponent {
    private final ProductPickerPrimerModule productPickerPrimerModule;
    private final BaseInstaller cacheComponent;

    private ProductPickerPrimerComponentImpl(ProductPickerPrimerModule productPickerPrimerModule,
        BaseInstaller cacheComponent) {
      this.productPickerPrimerModule = productPickerPrimerModule;
      this.cacheComponent = cacheComponent;
    }

    @Override
    public ProductPickerViewModel2 getPrimerComponent() {
      // checkNotNullFromComponent guards the two cache values and checkNotNullFromProvides guards
      // the module's result, so a null at either point throws a NullPointerException.
      return Preconditions.checkNotNullFromProvides(
          productPickerPrimerModule.createProductPickerPrimer(
              Preconditions.checkNotNullFromComponent(cacheComponent.getAllProductsAction()),
              Preconditions.checkNotNullFromComponent(cacheComponent.getSelectedProductIdStore())));
    }
  }
}
