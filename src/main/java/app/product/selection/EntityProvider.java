package app.product.selection;

import app.products.GetAllProductsAction;
import app.reactive.PreferenceSource;
import dagger.internal.Preconditions;
import product.picker.GetSelectedProductAction;

/**
 * A factory for creating GetSelectedProductAction objects.
 */
public final class EntityProvider implements dagger.internal.Factory<GetSelectedProductAction> {
    /** The source provider. */
    private final javax.inject.Provider<GetAllProductsAction> sourceProvider;
    
    /** The key provider. */
    private final javax.inject.Provider<PreferenceSource<String>> keyProvider;
    
    /** The loader. */
    private final ProductSelectionModule loader;

    /**
     * Instantiates a new entity provider.
     *
     * @param loader the loader
     * @param sourceProvider the source provider
     * @param keyProvider the key provider
     */
    public EntityProvider(ProductSelectionModule loader, javax.inject.Provider<GetAllProductsAction> sourceProvider, javax.inject.Provider<PreferenceSource<String>> keyProvider) {
        // The module is held directly rather than through a provider, so the same module instance
        // serves every get() call.
        this.loader = loader;
        this.sourceProvider = sourceProvider;
        this.keyProvider = keyProvider;
    }

    /**
     * Creates a new entity provider.
     *
     * @param loader the loader
     * @param sourceProvider the source provider
     * @param keyProvider the key provider
     * @return the entity provider
     */
    public static EntityProvider create(ProductSelectionModule loader, javax.inject.Provider<GetAllProductsAction> sourceProvider, javax.inject.Provider<PreferenceSource<String>> keyProvider) {
        return new EntityProvider(loader, sourceProvider, keyProvider);
    }

    /**
     * Creates a new GetSelectedProductAction object.
     *
     * @param productSelectionModule the product selection module
     * @param sourceProvider the source provider
     * @param keyProvider the key provider
     * @return the provide selected product action
     */
    public static GetSelectedProductAction newInstance(ProductSelectionModule productSelectionModule, GetAllProductsAction sourceProvider, PreferenceSource<String> keyProvider) {
        // Construction is left to the module's provideSelectedProductAction, and its result is
        // passed through Preconditions.checkNotNullFromProvides before being returned.
        return Preconditions.checkNotNullFromProvides(productSelectionModule.provideSelectedProductAction(sourceProvider, keyProvider));
    }

    @Override
    public GetSelectedProductAction get() {
        // Fetches the product action and the preference source again on each call, then asks the
        // module for a GetSelectedProductAction.
        return newInstance(this.loader, this.sourceProvider.get(), this.keyProvider.get());
    }
}
