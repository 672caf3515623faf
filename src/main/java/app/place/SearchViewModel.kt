package app.place

import kotlinx.coroutines.flow.Flow as g_2
import kotlinx.coroutines.flow.StateFlow as m0_2
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import location.LocationSource
import text.TextRef

/**
 * Selection, submission, search and item-click calls each take their own
 * SearchState.Results.SearchType, so callers must pass it on every such call.
 */
interface SearchViewModel {

    fun observeResults(): g_2<LocationSource.LocationSelection>

    fun onBackPressed()

    fun setSearching(searching: Boolean)

    fun selectFavorite(favorite: AddressFavorite)

    fun selectResult(
        selection: LocationSource.LocationSelection,
        searchType: SearchState.Results.SearchType
    )

    fun submitSelection(
        place: Place,
        searchType: SearchState.Results.SearchType
    )

    fun observeFavorites(): g_2<TextRef>

    fun refresh()

    fun onQueryChanged(query: String)

    fun clearQuery()

    fun deleteRecent(selection: LocationSource.LocationSelection)

    fun onStart()

    fun onStop()

    fun retry()

    /**
     * Navigation is emitted as ErrorState, the same type whose nested SearchType the selection
     * methods take.
     */
    fun observeNavigation(): m0_2<SearchState>

    fun setMapVisible(visible: Boolean)

    fun setSaveEnabled(enabled: Boolean)

    fun saveFavorite(name: String)

    fun setCurrentLocationEnabled(enabled: Boolean)

    fun confirm()

    fun onSearchSubmitted(
        query: String,
        searchType: SearchState.Results.SearchType
    )

    fun close()

    fun onItemClicked(
        searchType: SearchState.Results.SearchType
    )
}
