/*
 * Drives a search screen through one StateFlow of SearchState that starts at Loading, moves to
 * Content once ready data arrives, and to Results while a place or station search is shown. Typed
 * queries pass through a debounced shared flow to the search action. Filter and favorite changes
 * are written to repositories and come back through collectors started in init, which patch the
 * current Content sections or Results stations. A pick either goes out on a separate selection
 * flow or, in Home and Work mode, is saved before the ready data is reloaded. User messages go out
 * as TextRef on a third shared flow.
 */
package app.place

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.place.SearchState.Content as Ready
import app.place.SearchState.Results
import app.place.SearchState.Results.SearchType.General
import app.place.SearchState.Results.SearchType.Home
import app.place.SearchState.Results.SearchType.Work
import app.solrolio.search.GetReadyDataAction
import search.SearchFilter.Type as SearchFilterType
import app.search.mapping.applyTypeSelection
import app.search.mapping.markFavoriteStations
import app.search.mapping.toPrivoRioResult
import app.search.mapping.toSearchResults
import app.search.mapping.toStationLocation
import app.search.places.PlaceResolver
import app.search.places.PlaceResolver.ResolveResult.Failure
import app.search.places.PlaceResolver.ResolveResult.Success
import app.util.createLoggingStateFlow
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses.SavedAddress
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesRepository as UserSavedAddressesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationSource.LocationSelection
import resources.StringRes
import ride.search.store.FavoritesRepository
import ride.search.store.SearchFilterTypesRepository
import searchdata.GetSearchDataAction
import text.TextRef

/**
 * All work runs in viewModelScope, so pending searches and saves are cancelled when the ViewModel
 * is cleared.
 */
internal class DefaultSearchViewModel(
    private val getReadyDataAction: GetReadyDataAction,
    private val getSearchDataAction: GetSearchDataAction,
    private val resolvePlaceAction: PlaceResolver,
    private val favoritesRepository: FavoritesRepository,
    private val searchFiltersRepository: SearchFilterTypesRepository,
    private val userSavedAddressesRepository: UserSavedAddressesRepository,
) : ViewModel(), SearchViewModel {
    /**
     * This is the single screen state that every handler reads or replaces, while the collectors
     * in init patch it only when it is in their matching variant.
     */
    private val state = createLoggingStateFlow<SearchState>(SearchState.Loading, viewModelScope, "Search")
    override val observeNavigation: StateFlow<SearchState> = state

    /**
     * It has no replay, so a selection emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val stationSelections = MutableSharedFlow<LocationSelection>()
    override val observeResults: Flow<LocationSelection> = stationSelections

    /**
     * These are one-shot user messages, such as errors and save confirmations, and like selections
     * they are not replayed to late collectors.
     */
    private val events = MutableSharedFlow<TextRef>()
    override val observeFavorites: Flow<TextRef> = events

    /**
     * The query travels with its search type, so results produced after the debounce are still
     * tagged with the mode that asked for them.
     */
    private val searchQuery = MutableSharedFlow<Pair<String, Results.SearchType>>()

    init {
        loadReadyState()
        viewModelScope.launch {
            // Filter changes, including those written by the filter click handlers below, are
            // applied only to Content, and are ignored while the state is Loading or Results.
            searchFiltersRepository.filters.collect { filters ->
                state.update { state ->
                    when (state) {
                        is Ready -> state.copy(sections = state.sections.applyTypeSelection(filters))
                        else -> state
                    }
                }
            }
        }

        viewModelScope.launch {
            // Favorite marks apply only to Results, so adding or removing a favorite from a result
            // list re-marks that list's stations in place.
            favoritesRepository.favoritesFlow.collect { favorites ->
                state.update { state ->
                    when (state) {
                        is Results -> state.copy(stations = state.stations.markFavoriteStations(favorites))
                        else -> state
                    }
                }
            }
        }

        viewModelScope.launch {
            // Only the last query in any 400 ms pause is searched, and it is trimmed first. Empty
            // queries arrive here only to replace a pending query and are not searched, but
            // whitespace-only queries are searched as "".
            searchQuery.debounce(QUERY_DEBOUNCE).collect { search ->
                if (search.first.isEmpty()) return@collect
                val result = getSearchDataAction(query = search.first.trim())
                if (result.isError()){
                    events.emit(TextRef.fromResId(StringRes.GENERIC_ERROR))
                }
                // Results are emitted even after an error, right after the error message, and
                // carry the type from the query pair; for example ("abc", Home) yields Results
                // with searchType Home.
                state.emit(result.toPrivoRioResult().copy(searchType = search.second))
            }
        }
    }

    /**
     * Loading is shown first, then whatever the ready data maps to, even when the action failed,
     * in which case the error message is sent before that state. Each call launches its own
     * coroutine, so quick repeated calls can overlap and the one that finishes last sets the
     * state.
     */
    private fun loadReadyState(){
        viewModelScope.launch {
            state.emit(SearchState.Loading)
            val readyDataResult = getReadyDataAction()
            if (readyDataResult.isError()){
                events.emit(TextRef.fromResId(StringRes.GENERIC_ERROR))
            }
            state.emit(readyDataResult.toSearchResults())
        }
    }

    /**
     * This acts only from Content, where an empty Home query drops any pending search and opens an
     * empty Results list in Home mode.
     */
    override fun onChangeHomeAddressClick() {
        viewModelScope.launch {
            if (state.value is Ready) {
                onPlacesAndStationsSearch("", Home)
            }
        }
    }

    /**
     * General returns to the ready screen by reloading it, while Home and Work stay in Results
     * with empty lists so the screen remains in address-picking mode.
     */
    override fun onClearSearch(searchType: Results.SearchType) {
        viewModelScope.launch {
            when (searchType) {
                General -> loadReadyState()
                Home -> state.emit(SearchState.Results(listOf(), listOf(), Home))
                Work -> state.emit(SearchState.Results(listOf(), listOf(), Work))
            }
        }
    }

    override fun onPlacesAndStationsSearch(query: String, searchType: Results.SearchType) {
        // The empty query is still sent so the debounce discards any pending text and no late
        // result overwrites the cleared state, while the clearing itself happens at once instead
        // of after the 400 ms wait.
        if (query.isEmpty()) {
            viewModelScope.launch { searchQuery.emit(query to searchType) }
            return onClearSearch(searchType)
        }
            viewModelScope.launch {
                searchQuery.emit(query to searchType)
        }
    }

    /**
     * Each filter handler only writes its flag to the repository, and the screen changes when the
     * filters collector in init receives the update.
     */
    override fun onFixedStationsFilterClicked(draggerVisible: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.updateFilter(draggerVisible, SearchFilterType.FixedStations)
        }
    }

    override fun onPointOfInterestsFilterClicked(mapVisible: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.updateFilter(mapVisible, SearchFilterType.PointOfInterests)
        }
    }

    override fun onFavoritesFilterClicked(saveEnabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.updateFilter(saveEnabled, SearchFilterType.Favorites)
        }
    }

    override fun onLastRidesFilterClicked(enabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.updateFilter(enabled, SearchFilterType.LastRides)
        }
    }

    /**
     * Once this write reaches the favorites flow, the collector in init re-marks the current
     * Results.
     */
    override fun onFavoriteAdded(favorite: AddressFavorite) {
        viewModelScope.launch {
            favoritesRepository.addFavorite(favorite)
        }
    }

    override fun onPlaceSelected(placeId: String) {
        viewModelScope.launch {
            // Success goes out on the selection flow, while Failure sends a not-found message and
            // leaves the state unchanged.
            val result = resolvePlaceAction.resolve(placeId)
            when (result) {
                is Success -> stationSelections.emit(result.location)
                Failure -> events.emit(TextRef.fromResId(StringRes.PLACE_NOT_FOUND))
            }
        }
    }

    override fun onSearchPlaceSelected(
        place: Place,
        searchType: Results.SearchType
    ) {
        // A General pick is resolved like any place id, while a Home or Work pick is saved with
        // its title and id, confirmed with a message, and followed by a reload so the new address
        // appears in Content.
        viewModelScope.launch {
            when(searchType){
                General -> onPlaceSelected(place.placeId)
                Home -> {
                    userSavedAddressesRepository.setHome(
                        SavedAddress.Place(
                            title = place.title,
                            placeId = place.placeId
                        )
                    )
                    events.emit(TextRef.fromResId(StringRes.HOME_SAVED))
                    loadReadyState()
                }
                Work -> {
                    userSavedAddressesRepository.setWork(
                        SavedAddress.Place(
                            title = place.title,
                            placeId = place.placeId
                        )
                    )
                    events.emit(TextRef.fromResId(StringRes.WORK_SAVED))
                    loadReadyState()
                }
            }
        }
    }

    override fun onSearchStationSelected(station: LocationSelection, searchType: Results.SearchType) {
        viewModelScope.launch {
            // This follows the same path as places, except that a General pick is emitted directly
            // without resolving, and the saved Station wraps the whole selection as its location.
            when (searchType) {
                General -> onStationSelected(station)
                Home -> {
                    userSavedAddressesRepository.setHome(
                        SavedAddress.Station(
                            title = station.title,
                            location = SavedAddress.Station.Location(station)
                        )
                    )
                    events.emit(TextRef.fromResId(StringRes.HOME_SAVED))
                    loadReadyState()
                }
                Work -> {
                    userSavedAddressesRepository.setWork(
                        SavedAddress.Station(
                            title = station.title,
                            location = SavedAddress.Station.Location(station)
                        )
                    )
                    events.emit(TextRef.fromResId(StringRes.WORK_SAVED))
                    loadReadyState()
                }
            }
        }
    }


    override fun onStationSelected(station: LocationSelection) {
        viewModelScope.launch {
            stationSelections.emit(station)
        }
    }

    override fun onFavoriteRemoved(placeId: String) {
        viewModelScope.launch {
            favoritesRepository.remove(placeId)
        }
    }

    override fun onWorkAddressClicked() {
        viewModelScope.launch {
            val currentState = state.value
            if (currentState is Ready){
                // A missing or untitled saved address opens the search for it instead
                when(currentState.savedAddresses.work){
                    is SavedAddress.Place -> {
                        // A titled Place is resolved through onPlaceSelected, while a titled
                        // Station is turned back into a selection and emitted directly.
                        with ((currentState.savedAddresses.work as SavedAddress.Place)) {
                            if (title.isEmpty())onPlacesAndStationsSearch("", Work) else onPlaceSelected(placeId)
                        }
                    }
                    is SavedAddress.Station -> {
                        with ((currentState.savedAddresses.work as SavedAddress.Station)) {
                            if (title.isEmpty()) onPlacesAndStationsSearch("", Work) else onStationSelected(location.toStationLocation())

                        }
                    }
                    null -> onPlacesAndStationsSearch("", Work)
                }
            }
        }
    }

    /**
     * This mirrors the work handler for the home slot: it acts only in Content, and an empty title
     * or no saved home opens the Home search.
     */
    override fun onHomeAddressClicked() {
        viewModelScope.launch {
            val currentState = state.value
            if (currentState is Ready){
                when(currentState.savedAddresses.home){
                    is SavedAddress.Place -> {
                        with ((currentState.savedAddresses.home as SavedAddress.Place)) {
                            if (title.isEmpty())onPlacesAndStationsSearch("", Home) else onPlaceSelected(placeId)
                        }
                    }
                    is SavedAddress.Station -> {
                        with ((currentState.savedAddresses.home as SavedAddress.Station)) {
                            if (title.isEmpty()) onPlacesAndStationsSearch("", Home) else onStationSelected(location.toStationLocation())

                        }
                    }
                    null -> onPlacesAndStationsSearch("", Home)
                }
            }
        }
    }

    /**
     * The state reloads on every start, so returning to the screen drops any Results state and
     * shows fresh ready data.
     */
    override fun onStart() {
        loadReadyState()
    }

    override fun onChangeWorkAddressClick() {
        viewModelScope.launch {
            if (state.value is Ready){
                onPlacesAndStationsSearch("", Work)
            }
        }
    }

    /**
     * Storage is cleared first, then an empty SavedAddresses is put into the current Content
     * directly instead of reloading, and nothing happens outside Content.
     */
    override fun onClearSavedAddressesClick() {
        viewModelScope.launch {
            val current = state.value
            if (current is Ready){
                userSavedAddressesRepository.clear()
                state.emit(current.copy(savedAddresses = SavedAddresses()))
            }
        }
    }

    /**
     * The dropdown flag lives only in Content, so opening or dismissing it while Loading or
     * Results is showing is ignored.
     */
    override fun onSettingsClick() {
        viewModelScope.launch {
            val current = state.value
            if (current is Ready){ state.emit(current.copy(settingsDropdownVisible = true)) }
        }
    }

    override fun onDismissSettingsDropDownMenuClick() {
        viewModelScope.launch {
            val current = state.value
            if (current is Ready){ state.emit(current.copy(settingsDropdownVisible = false)) }
        }
    }

    private companion object {
        /**
         * This is the pause in milliseconds after the last query before the debounced collector in
         * init runs a search.
         */
        const val QUERY_DEBOUNCE = 400L
    }
}
