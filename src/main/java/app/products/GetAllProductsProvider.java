/*
 * Dagger factory for GetAllProductsAction: get() pulls the repository from its provider and hands
 * it with the module to the static provide method.
 */
package app.products;

import bootstrap.BootstrapRepository;

import dagger.internal.Factory;

/**
 * Asks the module for a new GetAllProductsAction around the repository on every get().
 */
public final class GetAllProductsProvider implements Factory<GetAllProductsAction> {
  private final ProductsModule module;

  private final javax.inject.Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public GetAllProductsProvider(ProductsModule module, javax.inject.Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  public static GetAllProductsProvider create(ProductsModule module, javax.inject.Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new GetAllProductsProvider(module, bootstrapRepositoryProvider);
  }

  public static GetAllProductsAction provideGetAllProductsAction(ProductsModule instance, BootstrapRepository bootstrapRepository) {
    // checkNotNullFromProvides throws if the module's provide method returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetAllProductsAction(bootstrapRepository));
  }

  @Override
  public GetAllProductsAction get() {
    // The repository provider is asked on every get(), so whether the repository is shared depends
    // on that provider.
    return provideGetAllProductsAction(module, bootstrapRepositoryProvider.get());
  }
}
