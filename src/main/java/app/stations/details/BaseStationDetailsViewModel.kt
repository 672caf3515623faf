/*
 * Declares the streams a station details screen reads: name and address as plain strings, plus
 * Optional forms of description and address that may be empty.
 */
package app.stations.details

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

internal abstract class BaseStationDetailsViewModel : BaseViewModel() {
    abstract val stationName: Observable<String>
    abstract val optionalStationDescription: Observable<Optional<String>>
    abstract val stationAddress: Observable<String>
    abstract val optionalStationAddress: Observable<Optional<String>>
}
