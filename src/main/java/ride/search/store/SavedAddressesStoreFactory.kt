/*
 * Builds a saved-addresses store whose persisted value is the string preference under
 * "UserSavedAddressesKey" in the given SharedPreferences. Each call wraps that key in a new store.
 */
package ride.search.store

import android.content.SharedPreferences
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesRepository
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesStore
import app.preferences.stringPreference

public class SavedAddressesStoreFactory {

    public fun createSavedAddressesStore(
        sharedPreferences: SharedPreferences,
    ): SavedAddressesRepository = SavedAddressesStore(
        persistedValue = sharedPreferences.stringPreference("UserSavedAddressesKey"),
    )
}
