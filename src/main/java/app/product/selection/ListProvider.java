package app.product.selection;

import app.preferences.Preference;
import dagger.internal.Preconditions;
import product.picker.SelectedProductListener;

/**
 * A factory for creating SelectedProductListener objects.
 */
public final class ListProvider implements dagger.internal.Factory<SelectedProductListener> {
    /** The preferences provider. */
    private final javax.inject.Provider<Preference<String>> preferencesProvider;
    
    /** The loader. */
    private final ProductSelectionModule loader;

    /**
     * Instantiates a new list provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     */
    public ListProvider(ProductSelectionModule loader, javax.inject.Provider<Preference<String>> preferencesProvider) {
        // The module is shared across calls, while the Preference provider stays unresolved until
        // get().
        this.loader = loader;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates a new list provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     * @return the list provider
     */
    public static ListProvider create(ProductSelectionModule loader, javax.inject.Provider<Preference<String>> preferencesProvider) {
        return new ListProvider(loader, preferencesProvider);
    }

    /**
     * Creates a new SelectedProductListener object.
     *
     * @param productSelectionModule the product selection module
     * @param preferencesProvider the preferences provider
     * @return the provide selected product id store
     */
    public static SelectedProductListener newInstance(ProductSelectionModule productSelectionModule, Preference<String> preferencesProvider) {
        // The module's provideSelectedProductIdStore builds the listener from the string
        // preference, and its result passes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(productSelectionModule.provideSelectedProductIdStore(preferencesProvider));
    }

    @Override
    public SelectedProductListener get() {
        // The Preference is fetched on each call, and a listener is obtained from the module each
        // time.
        return newInstance(this.loader, this.preferencesProvider.get());
    }
}
