/*
 * Exposes the product id string as a Factory backed by getProductId.
 */
package app.di;

import dagger.internal.Factory;

final class ProductIdModule {
  static Factory<String> provideProductId(SolroLioProviders module) {
    return module::getProductId;
  }

  private ProductIdModule() {
  }
}
