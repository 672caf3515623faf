/*
 * Keeps address favorites as a JSON array in one string preference, encoded and decoded by a
 * lazily built Moshi list adapter. The StateFlow is seeded from storage once, at construction.
 * Each add or remove then computes the new list inside that flow's update and writes it back to
 * the preference, so the flow and the stored JSON change together. The favorites snapshot decodes
 * storage again on every access.
 */
package ride.search.store

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.logging.Logger
import app.logging.Severity
import app.preferences.Preference

public class FavoritesStore(
    persistedValue: Preference<String?>,
) : FavoritesRepository {

    private val storage = persistedValue

    private val adapter: JsonAdapter<List<AddressFavorite>> by lazy {
        val listDataType = Types.newParameterizedType(
            List::class.java,
            AddressFavorite::class.java,
        )

        Moshi.Builder()
            .build()
            .adapter(listDataType)
    }

    /**
     * Seeding works during construction because storage and adapter are declared above this line.
     */
    private val favoritesState = MutableStateFlow(favorites)
    override val favoritesFlow: Flow<List<AddressFavorite>> = favoritesState

    override val favorites: List<AddressFavorite>
        get() {
            val serialised = storage.value
            // A null or empty preference gives an empty list without any JSON parsing.
            if (serialised.isNullOrEmpty()) return emptyList()

            return try {
                adapter.fromJson(serialised) ?: emptyList()
            } catch (e: IOException) {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failure deserialising favorites, defaulting to empty list.", e)
                }
                emptyList()
            }
        }

    private fun persist(favorites: List<AddressFavorite>) {
        val serialised = adapter.toJson(favorites)
        storage.value = serialised
    }

    override fun addFavorite(favorite: AddressFavorite) {
        // The return inside the inline update lambda exits addFavorite itself, so a favorite
        // already present (by equals) changes neither the flow nor the preference.
        favoritesState.update { favorites ->
            if (favorites.contains(favorite)) return

            val updatedFavorites = favorites + favorite
            persist(updatedFavorites)
            updatedFavorites
        }
    }

    override fun remove(placeId: String) {
        // Drops every favorite with that place id. An unknown id still writes the unchanged list
        // back to storage.
        favoritesState.update { favorites ->
            favorites
                .filterNot { it.placeId == placeId }
                .also(::persist)
        }
    }
}
