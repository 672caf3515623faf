package app.place

import kotlinx.coroutines.flow.Flow as g_2
import kotlinx.coroutines.flow.StateFlow as m0_2
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import location.LocationSource
import text.TextRef

/**
 * Selection, submission, search and item-click calls each take their own
 * ErrorState.Search.SearchType, so callers must pass it on every such call.
 */
interface SearchViewModel {

    fun observeResults(): g_2<LocationSource.LocationSelection>

    fun onBackPressed()

    fun setSearching(searching: Boolean)

    fun selectFavorite(favorite: AddressFavorite)

    fun selectResult(
        selection: LocationSource.LocationSelection,
        searchType: ErrorState.Search.SearchType
    )

    fun submitSelection(
        place: Place,
        searchType: ErrorState.Search.SearchType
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
    fun observeNavigation(): m0_2<ErrorState>

    fun setMapVisible(visible: Boolean)

    fun setSaveEnabled(enabled: Boolean)

    fun saveFavorite(name: String)

    fun setCurrentLocationEnabled(enabled: Boolean)

    fun confirm()

    fun onSearchSubmitted(
        query: String,
        searchType: ErrorState.Search.SearchType
    )

    fun close()

    fun onItemClicked(
        searchType: ErrorState.Search.SearchType
    )
}
