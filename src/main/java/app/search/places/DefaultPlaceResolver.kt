/*
 * Turns a query into a ResolveResult by awaiting the place-details fetch and mapping the returned
 * details to a location selection.
 */
package app.search.places

import kotlinx.coroutines.rx3.await
import app.logging.Logger
import app.logging.Severity
import app.places.PlacesSource
import app.search.places.PlaceResolver.ResolveResult

class DefaultPlaceResolver(
  private val places: PlacesSource
) : PlaceResolver {

  override suspend fun resolve(query: String): ResolveResult {
    // A failed fetch is logged when error logging is enabled and then replaced by Failure, so
    // callers get a result instead of an exception.
    return places
      .fetchPlaceDetails(query)
      .map<ResolveResult> { details -> ResolveResult.Success(details.toLocation()) }
      .doOnError {
        if (Logger.isLoggable(Severity.ERROR)) {
          Logger.error(
            tag = this@DefaultPlaceResolver,
            message = "Failed to resolve place: $query",
            throwable = it
          )
        }
      }
      .onErrorReturnItem(ResolveResult.Failure)
      .await()
  }
}
