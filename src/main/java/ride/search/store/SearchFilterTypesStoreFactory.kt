/*
 * Builds a filter types store backed by the string-set preference under "SetSearchFilterTypesKey"
 * in the given SharedPreferences.
 */
package ride.search.store

import android.content.SharedPreferences
import app.preferences.stringSetPreference

public class SearchFilterTypesStoreFactory {

    public fun createFilterTypesStore(
        sharedPreferences: SharedPreferences,
    ): SearchFilterTypesRepository = SearchFilterTypesStore(
        persistedValue = sharedPreferences.stringSetPreference("SetSearchFilterTypesKey"),
    )
}
