package app.product.selection;

import app.products.GetAllProductsAction;
import app.reactive.PreferenceSource;
import nx.i_2;
import product.picker.GetSelectedProductAction;

/**
 * A factory for creating GetSelectedProductAction objects.
 */
public final class EntityProvider implements nx.e_2<GetSelectedProductAction> {
    /** The source provider. */
    private final ty.a_2<GetAllProductsAction> sourceProvider;
    
    /** The key provider. */
    private final ty.a_2<PreferenceSource<String>> keyProvider;
    
    /** The loader. */
    private final ProductSelectionModule loader;

    /**
     * Instantiates a new entity provider.
     *
     * @param loader the loader
     * @param sourceProvider the source provider
     * @param keyProvider the key provider
     */
    public EntityProvider(ProductSelectionModule loader, ty.a_2<GetAllProductsAction> sourceProvider, ty.a_2<PreferenceSource<String>> keyProvider) {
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
    public static EntityProvider create(ProductSelectionModule loader, ty.a_2<GetAllProductsAction> sourceProvider, ty.a_2<PreferenceSource<String>> keyProvider) {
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
        // passed through i_2.e before being returned.
        return i_2.e(productSelectionModule.provideSelectedProductAction(sourceProvider, keyProvider));
    }

    @Override
    public GetSelectedProductAction get() {
        // Fetches the product action and the preference source again on each call, then asks the
        // module for a GetSelectedProductAction.
        return newInstance(this.loader, this.sourceProvider.get(), this.keyProvider.get());
    }
}
