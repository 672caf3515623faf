package app.product.selection;

import dagger.internal.Preconditions;
import product.picker.GetSelectedProductAction;
import product.picker.GetSelectedProductTimezoneAction;

/**
 * A factory for creating GetSelectedProductTimezoneAction objects.
 */
public final class FeatureProvider implements dagger.internal.Factory<GetSelectedProductTimezoneAction> {
    /** The entity provider. */
    private final javax.inject.Provider<GetSelectedProductAction> entityProvider;
    
    /** The loader. */
    private final ProductSelectionModule loader;

    /**
     * Instantiates a new feature provider.
     *
     * @param loader the loader
     * @param entityProvider the entity provider
     */
    public FeatureProvider(ProductSelectionModule loader, javax.inject.Provider<GetSelectedProductAction> entityProvider) {
        // The same module instance is reused for every call. Only the GetSelectedProductAction is
        // fetched per call.
        this.loader = loader;
        this.entityProvider = entityProvider;
    }

    /**
     * Creates a new feature provider.
     *
     * @param loader the loader
     * @param entityProvider the entity provider
     * @return the feature provider
     */
    public static FeatureProvider create(ProductSelectionModule loader, javax.inject.Provider<GetSelectedProductAction> entityProvider) {
        return new FeatureProvider(loader, entityProvider);
    }

    /**
     * Creates a new GetSelectedProductTimezoneAction object.
     *
     * @param productSelectionModule the product selection module
     * @param entityProvider the entity provider
     * @return the provide selected product state
     */
    public static GetSelectedProductTimezoneAction newInstance(ProductSelectionModule productSelectionModule, GetSelectedProductAction entityProvider) {
        // The module's provideSelectedProductState builds the timezone action from the
        // selected-product action. Its result goes through Preconditions.checkNotNullFromProvides before being returned.
        return Preconditions.checkNotNullFromProvides(productSelectionModule.provideSelectedProductState(entityProvider));
    }

    @Override
    public GetSelectedProductTimezoneAction get() {
        // Depends on the GetSelectedProductAction from entityProvider, which is resolved again on
        // every call.
        return newInstance(this.loader, this.entityProvider.get());
    }
}
