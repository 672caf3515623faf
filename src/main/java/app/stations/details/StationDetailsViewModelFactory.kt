/*
 * Supplies one station's details view model to the lifecycle library, with a new address formatter
 * each time. modelClass is ignored, so the unchecked cast relies on callers asking for that type.
 */
package app.stations.details

import address.AddressFormatterProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.domain.ride.models.Station

internal class StationDetailsViewModelFactory(
    private val station: Station,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StationDetailsViewModel(AddressFormatterProvider().createFormatter(), station) as T
}
