/*
 * Builds a favorites store backed by the SharedPreferences string entry under the key
 * "Favourites".
 */
package ride.search.store

import android.content.SharedPreferences
import app.preferences.stringPreference

public class FavoritesStoreFactory {

    public fun createFavoritesStore(
        sharedPreferences: SharedPreferences,
    ): FavoritesRepository = FavoritesStore(
        persistedValue = sharedPreferences.stringPreference("Favourites"),
    )
}
