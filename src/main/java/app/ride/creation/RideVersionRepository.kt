/*
 * Declares a lookup of a ride's state at a given version, which emits success, a failure with an
 * optional user message, or a connectivity error.
 */
package app.ride.creation

import io.reactivex.rxjava3.core.Single
import text.TextRef

public interface RideVersionRepository {

  public fun fetchRideState(
    rideId: String,
    version: Int,
  ): Single<RideResult>

  public sealed class RideResult {
    public data object Success : RideResult()
    public data class Failure(val userMessage: TextRef?) : RideResult()
    public data object ConnectivityError : RideResult()
  }
}
