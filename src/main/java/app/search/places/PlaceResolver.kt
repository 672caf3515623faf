/*
 * Defines query resolution whose outcome is either a location selection on success or the single
 * Failure object.
 */
package app.search.places

import location.LocationSource.LocationSelection

/**
 * Resolves a place to its location.
 */
interface PlaceResolver {
  suspend fun resolve(query: String): ResolveResult

  sealed interface ResolveResult {
    data class Success(val location: LocationSelection) : ResolveResult

    data object Failure : ResolveResult
  }
}
