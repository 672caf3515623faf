/*
 * Address favorites, offered both as a snapshot and as a Flow, with add and remove-by-place-id
 * operations.
 */
package ride.search.store

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    val favoritesFlow: Flow<List<AddressFavorite>>
    val favorites: List<AddressFavorite>

    fun addFavorite(favorite: AddressFavorite)

    fun remove(placeId: String)
}
