/*
 * Contract for a booking edit view: location options, search arguments, passenger count, errors,
 * and searching and editable flags as streams, plus search and selection commands.
 */
package app.ride3

import io.reactivex.rxjava3.core.Observable
import location.LocationSource
import text.TextRef

internal interface BookingEditView {
    val sylaVo: Observable<List<LocationSource.LocationSelection>>
    val searchArgs: Observable<SearchArgs>
    fun clearSearch()
    val passengerCount: Observable<Int>
    val errorMessage: Observable<TextRef>
    val isSearching: Observable<Boolean>
    val isEditable: Observable<Boolean>
    fun selectOption(option: LocationSource.LocationSelection)
    fun submitSearch()
}
