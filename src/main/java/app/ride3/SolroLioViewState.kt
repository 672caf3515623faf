/*
 * Defines the view state for editing ride options. Command methods set passengers, select,
 * refresh, confirm, dismiss, retry and clear options. Observable streams expose the options,
 * arguments, enablement, loading, label, availability, error and price text.
 */
package app.ride3

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.RideOption
import io.reactivex.rxjava3.core.Observable
import text.TextRef

interface SolroLioViewState {

  fun setPassengers(passengers: List<Passenger>)

  fun selectRideOption(
    rideOption: RideOption,
    source: Any
  )
  fun refreshRideOptions()
  fun confirmRideOptions()

  fun dismissRideOptions()
  fun retrySolroLio()
  fun clearRideOptions()

  val rideOptions: Observable<List<RideOption>>
  val rideOptionsState: Observable<EditPassengersArguments>
  val confirmEnabled: Observable<Boolean>
  val loadingState: Observable<Boolean>
  val selectedOptionLabel: Observable<String>
  val rideOptionsAvailability: Observable<Boolean>
  val errorMessage: Observable<String>
  val priceState: Observable<TextRef>
  val priceStateAlt: Observable<TextRef>
}
