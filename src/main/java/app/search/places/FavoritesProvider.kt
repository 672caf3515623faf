/*
 * Declares a source of address favorites, returned as a list on each invoke.
 */
package app.search.places

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite

interface FavoritesProvider {
  fun invoke(): List<AddressFavorite>
}
