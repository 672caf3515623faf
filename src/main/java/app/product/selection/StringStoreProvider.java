package app.product.selection;

import android.content.SharedPreferences;
import app.reactive.PreferenceSource;
import dagger.internal.Preconditions;

/**
 * A factory for creating PreferenceSource objects.
 */
public final class StringStoreProvider implements dagger.internal.Factory<PreferenceSource<String>> {
    /** The loader. */
    private final ProductSelectionModule loader;
    
    /** The preferences provider. */
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    /**
     * Instantiates a new string store provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     */
    public StringStoreProvider(ProductSelectionModule loader, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        // The module is held directly, and SharedPreferences are only fetched when get() runs.
        this.loader = loader;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates a new string store provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     * @return the string store provider
     */
    public static StringStoreProvider create(ProductSelectionModule loader, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new StringStoreProvider(loader, preferencesProvider);
    }

    /**
     * Creates a new PreferenceSource object.
     *
     * @param productSelectionModule the product selection module
     * @param preferencesProvider the preferences provider
     * @return the provide selected product id listener
     */
    public static PreferenceSource<String> newInstance(ProductSelectionModule productSelectionModule, SharedPreferences preferencesProvider) {
        // Built by the module's provideSelectedProductIdListener from SharedPreferences. Its
        // result passes through Preconditions.checkNotNullFromProvides before being returned.
        return Preconditions.checkNotNullFromProvides(productSelectionModule.provideSelectedProductIdListener(preferencesProvider));
    }

    @Override
    public PreferenceSource<String> get() {
        // Fetches SharedPreferences and calls the module again on every get().
        return newInstance(this.loader, this.preferencesProvider.get());
    }
}
