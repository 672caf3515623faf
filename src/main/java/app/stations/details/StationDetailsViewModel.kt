/*
 * Exposes one fixed Station as four Rx streams. Each stream maps the state of a knot store that
 * holds the station, for the details fragment to bind.
 */
package app.stations.details

import address.AddressFormatter
import com.dormeria.domain.ride.models.Station
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import optional.toOptional
import java.util.Optional

internal class StationDetailsViewModel(
    addressFormatter: AddressFormatter,
    station: Station,
) : BaseStationDetailsViewModel() {
    // The state never changes: it always holds the passed station.
    private val store = knot<Station, Unit> {
        state { initial = station }
        changes {
            reduce { only }
        }
    }

    init {
        // Registering the store means it is disposed together with the other disposables.
        disposables.add(store)
    }

    /**
     * Each stream drops repeated equal values with distinctUntilChanged.
     */
    override val stationName: Observable<String> = store.state
        .map { addressFormatter.formatAddress(it.apiAddress) }
        .distinctUntilChanged()

    override val optionalStationDescription: Observable<Optional<String>> = store.state
        .map { it.description.toOptional() }
        .distinctUntilChanged()

    /**
     * A missing avatar, versions or medium version yields an empty string.
     */
    override val stationAddress: Observable<String> = store.state
        .map { it.avatar?.versions?.medium?.url ?: "" }
        .distinctUntilChanged()

    /**
     * Wraps locationName in an Optional for the fragment's two name views.
     */
    override val optionalStationAddress: Observable<Optional<String>> = store.state
        .map { it.locationName.toOptional() }
        .distinctUntilChanged()
}
