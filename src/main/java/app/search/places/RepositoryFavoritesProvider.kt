/*
 * Supplies favorites by reading the repository's favorites property on each invoke, and keeps no
 * copy of its own.
 */
package app.search.places

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import ride.search.store.FavoritesRepository

class RepositoryFavoritesProvider(
  private val favoritesRepository: FavoritesRepository
) : FavoritesProvider {

  override fun invoke(): List<AddressFavorite> = favoritesRepository.favorites
}
