/*
 * Loads the rating criteria for a ride: it fetches the ride, then all products, and stops with an
 * Error on the first failure, so products are requested only after the ride has loaded.
 */
package app.rating.ui

import app.products.GetAllProductsAction
import kotlinx.coroutines.rx3.await
import resources.StringRes
import ride.GetRideAction
import text.TextRef

/**
 * The criteria to rate come from the ride's product, in the product's order, each starting
 * unrated.
 */
class DefaultLoadRatingsAction(
  private val getRideAction: GetRideAction,
  private val getAllProductsAction: GetAllProductsAction,
) : LoadRatingsAction {

  override suspend fun loadRatings(rideId: String): LoadRatingsAction.LoadRatingsResult {
    val ride = when (val result = getRideAction.getRide(rideId)) {
      is GetRideAction.RideResult.Success -> result.ride
      GetRideAction.RideResult.ConnectivityError ->
        return LoadRatingsAction.LoadRatingsResult.Error(TextRef.fromResource(StringRes.connectivity_error))
      is GetRideAction.RideResult.UnknownError ->
        return LoadRatingsAction.LoadRatingsResult.Error(result.message)
    }
    val products = when (val result = getAllProductsAction().await()) {
      is GetAllProductsAction.Result.Success -> result.products
      GetAllProductsAction.Result.Error ->
        return LoadRatingsAction.LoadRatingsResult.Error(TextRef.fromResource(StringRes.generic_error))
    }
    // No product with the ride's productId, or one without criteria, gives an empty list and still
    // Success.
    val criteria = products.find { it.id == ride.productId }?.rideRatingCriteria.orEmpty()
    // Criteria that CriteriaMapper maps to null are dropped; three criteria with one unmappable
    // give two items, each at rating 0 and enabled.
    return LoadRatingsAction.LoadRatingsResult.Success(
      criteria.mapNotNull { CriteriaMapper.toRatingCriteria(it) }
        .map { RatingItem(criteria = it, rating = 0f, enabled = true) }
    )
  }
}
