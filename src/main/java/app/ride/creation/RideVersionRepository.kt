package app.ride.creation

import px.u_2
import text.TextRef

public interface RideVersionRepository {

  public fun fetchRideState(
    rideId: String,
    version: Int,
  ): u_2<RideResult>

  /**
   * Only Failure carries a user message, and it may be null.
   */
  public sealed class RideResult {
    public data object Success : RideResult()
    public data class Failure(val userMessage: TextRef?) : RideResult()
    public data object ConnectivityError : RideResult()
  }
}
