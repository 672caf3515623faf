package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2
import location.LocationSource
import text.TextRef

/**
 * The read-only streams describe the screen, and the functions carry user input back into it.
 */
internal interface BookingEditView {
    val sylaVo: o_2<List<LocationSource.LocationSelection>>
    val searchArgs: o_2<SearchArgs>
    fun clearSearch()
    val passengerCount: o_2<Int>
    val errorMessage: o_2<TextRef>
    val isSearching: o_2<Boolean>
    val isEditable: o_2<Boolean>
    fun selectOption(option: LocationSource.LocationSelection)
    fun submitSearch()
}
