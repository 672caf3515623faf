package app.product.selection;

import android.content.SharedPreferences;
import app.preferences.Preference;
import dagger.internal.Preconditions;

/**
 * A factory for creating Preference objects.
 */
public final class CacheProvider implements dagger.internal.Factory<Preference<String>> {
    /** The loader. */
    private final ProductSelectionModule loader;
    
    /** The preferences provider. */
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    /**
     * Instantiates a new cache provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     */
    public CacheProvider(ProductSelectionModule loader, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        // Takes the same inputs as StringStoreProvider but calls a different module method, so the
        // two factories produce different types from one SharedPreferences.
        this.loader = loader;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates a new cache provider.
     *
     * @param loader the loader
     * @param preferencesProvider the preferences provider
     * @return the cache provider
     */
    public static CacheProvider create(ProductSelectionModule loader, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new CacheProvider(loader, preferencesProvider);
    }

    /**
     * Creates a new Preference object.
     *
     * @param productSelectionModule the product selection module
     * @param preferencesProvider the preferences provider
     * @return the provide persisted value
     */
    public static Preference<String> newInstance(ProductSelectionModule productSelectionModule, SharedPreferences preferencesProvider) {
        // Construction is left to the module's providePersistedValue, and its result passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(productSelectionModule.providePersistedValue(preferencesProvider));
    }

    @Override
    public Preference<String> get() {
        // Each call fetches SharedPreferences and asks the module for a Preference again.
        return newInstance(this.loader, this.preferencesProvider.get());
    }
}
