/*
 * Renders the ride search screen from a SearchState and turns every tap into a SearchAction sent
 * to the one onAction callback, so the views decide nothing themselves. SearchContent frames a
 * Scaffold whose top bar holds a back button and SearchTextField, and picks the body by state: a
 * spinner while loading, the start content (saved addresses, section chips, lists of the selected
 * sections) or the query results. Messages from the events flow appear as snackbars. Apart from
 * the scaffold state, local state is kept only for the favorite dialog: which place it is for and
 * the name being typed.
 */
package ride.search.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.place.Place
import app.place.SearchState
import app.place.SearchState.Content.Section
import com.dormeria.app.R
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow
import privorio.components.SearchTextField
import text.TextRef

/**
 * The search screen: the query field on top, below it the start content or the results of the
 * query. Messages from events are shown as snackbars.
 */
@Composable
fun SearchContent(
    state: SearchState,
    lounge: Lounge,
    locationName: String,
    events: Flow<TextRef>,
    onAction: (SearchAction) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    // The context is read during composition because LocalContext cannot be read inside the
    // coroutine, and TextRef needs it to resolve the message text.
    val context = LocalContext.current
    // Keyed on the flow, so passing a new events instance restarts collection. showSnackbar
    // suspends until its snackbar goes away, so messages are shown one after another instead of
    // replacing each other.
    LaunchedEffect(events) {
        events.collect { scaffoldState.snackbarHostState.showSnackbar(it.resolve(context)) }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { SearchBar(state, lounge, locationName, onAction) },
    ) { padding ->
        Box(
            Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            when (state) {
                // The spinner is centred in a box that fills the area left inside the scaffold
                // padding.
                SearchState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                is SearchState.Content -> StartContent(state, onAction)
                is SearchState.Results -> ResultsContent(state, onAction)
            }
        }
    }
}

@Composable
private fun SearchBar(
    state: SearchState,
    lounge: Lounge,
    locationName: String,
    onAction: (SearchAction) -> Unit,
) {
    // The controller can be null; hideKeyboard then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onAction(SearchAction.OnBackPressed) }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        // The field gets the whole state and onAction, and weight(1f) gives it all row width left
        // after the back button.
        SearchTextField(
            state = state,
            lounge = lounge,
            locationName = locationName,
            onClick = onAction,
            hideKeyboard = { keyboardController?.hide() },
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun StartContent(
    state: SearchState.Content,
    onAction: (SearchAction) -> Unit,
) {
    // Sorting by the ordinal of each section's type ties the display order to the enum order,
    // whatever order the state lists them in. For example, state order Favorites, LastRides is
    // shown as LastRides, Favorites. The same sorted list drives both the chips and the lists
    // below them.
    val sections = state.sections.sortedBy { it.type.ordinal }
    LazyColumn(Modifier.fillMaxSize()) {
        // The home, work and settings row is always the first item, whatever the sections.
        item { SavedAddressesRow(state, onAction) }
        item {
            // All chips sit in one horizontally scrolling row that takes a single item of the
            // outer list. Every section gets a chip, whether it is selected or not.
            LazyRow(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                items(sections) { section ->
                    SectionChip(section, onAction)
                    // A spacer follows every chip, the last one included.
                    Spacer(Modifier.width(8.dp))
                }
            }
        }
        // Only selected sections add a title and rows. The rows come from separate lists in the
        // state, not from the section, so a selected section whose list is empty shows only its
        // title.
        sections.filter { it.isSelected }.forEach { section ->
            item { SectionTitle(section) }
            when (section) {
                is Section.LastRides -> items(state.bookingListItems) { item ->
                    LocationRow(item.title, item.address, Icons.Filled.LocationOn) {
                        onAction(SearchAction.OnLastRideClick(item.location))
                    }
                }
                is Section.Favorites -> items(state.items) { item ->
                    LocationRow(
                        item.title,
                        item.subtitle,
                        Icons.Filled.Favorite,
                        onIconClick = { onAction(SearchAction.OnNoFavIconClick(item.placeId)) },
                    ) {
                        // A tap on the row picks the favorite by place id. Taps on the heart are
                        // taken by the icon handler, which sends OnNoFavIconClick instead.
                        onAction(SearchAction.OnFavoritePlaceClick(item.placeId))
                    }
                }
                is Section.FixedStations -> items(state.fixedStations) { item ->
                    LocationRow(item.title, item.address, Icons.Filled.Place) {
                        // Fixed stations and points of interest pass no icon handler, so their
                        // icons are plain and a tap on one counts as a row click.
                        onAction(SearchAction.OnFixedStationClick(item.location))
                    }
                }
                is Section.PointOfInterests -> items(state.pointOfInterests) { item ->
                    LocationRow(item.title, item.address, Icons.Filled.Place) {
                        onAction(SearchAction.OnPointOfInterestClick(item.location))
                    }
                }
            }
        }
    }
}

@Composable
private fun SavedAddressesRow(
    state: SearchState.Content,
    onAction: (SearchAction) -> Unit,
) {
    val savedAddresses = state.savedAddresses
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedButton(onClick = { onAction(SearchAction.OnHomeAddressClick) }) {
            // A home name that is null, empty or only whitespace falls back to the label_home
            // string. For example, the name " " shows that label. The work button does the same
            // with label_work.
            Text(savedAddresses.home?.name?.takeIf { it.isNotBlank() } ?: stringResource(R.string.label_home))
        }
        Spacer(Modifier.width(8.dp))
        OutlinedButton(onClick = { onAction(SearchAction.OnWorkAddressClick) }) {
            Text(savedAddresses.work?.name?.takeIf { it.isNotBlank() } ?: stringResource(R.string.label_work))
        }
        // The Box anchors the dropdown to the settings button.
        Box {
            // While canUseSaved is false the button ignores taps, so OnSettingsClick cannot be
            // sent from here.
            IconButton(
                onClick = { onAction(SearchAction.OnSettingsClick) },
                enabled = savedAddresses.canUseSaved,
            ) {
                Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.use_saved_address))
            }
            // Whether the menu shows depends only on state.settingsDropdownVisible. The items just
            // send their action, so after a pick the menu stays open until the state clears that
            // flag.
            DropdownMenu(
                expanded = state.settingsDropdownVisible,
                onDismissRequest = { onAction(SearchAction.OnDismissSettingsDropDownMenuClick) },
            ) {
                DropdownMenuItem(onClick = { onAction(SearchAction.OnChangeHomeAddressClick) }) {
                    Text(stringResource(R.string.search_change_home_address))
                }
                DropdownMenuItem(onClick = { onAction(SearchAction.OnChangeWorkAddressClick) }) {
                    Text(stringResource(R.string.search_change_work_address))
                }
                DropdownMenuItem(onClick = { onAction(SearchAction.OnClearSavedAddresses) }) {
                    Text(stringResource(R.string.search_clear_saved_addresses))
                }
            }
        }
    }
}

/**
 * A chip switches its section on or off.
 */
@Composable
private fun SectionChip(
    section: Section,
    onAction: (SearchAction) -> Unit,
) {
    // The action carries the new value, the inverse of the current one: a selected section sends
    // false, an unselected one sends true.
    val selected = !section.isSelected
    val action = when (section) {
        is Section.LastRides -> SearchAction.OnLastRidesFilterClick(selected)
        is Section.Favorites -> SearchAction.OnFavoritesFilterClick(selected)
        is Section.FixedStations -> SearchAction.OnFixedStationsFilterClick(selected)
        is Section.PointOfInterests -> SearchAction.OnPointOfInterestsFilterClick(selected)
    }
    val title = stringResource(sectionTitle(section))
    // Selected sections show as a text button in the primary colour and unselected ones as
    // outlined buttons. Both send the same toggle action.
    if (section.isSelected) {
        TextButton(onClick = { onAction(action) }) { Text(title, color = MaterialTheme.colors.primary) }
    } else {
        OutlinedButton(onClick = { onAction(action) }) { Text(title) }
    }
}

@Composable
private fun SectionTitle(section: Section) {
    Text(
        text = stringResource(sectionTitle(section)),
        style = MaterialTheme.typography.subtitle2,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
    )
}

/**
 * Maps each section kind to its string resource id. Chips and section titles share it, so a chip
 * and its title always show the same text.
 */
private fun sectionTitle(section: Section): Int = when (section) {
    is Section.LastRides -> R.string.last_rides_title
    is Section.Favorites -> R.string.favorite_places_title
    is Section.FixedStations -> R.string.fixed_stations_title
    is Section.PointOfInterests -> R.string.points_of_interest_title
}

@Composable
private fun ResultsContent(
    state: SearchState.Results,
    onAction: (SearchAction) -> Unit,
) {
    // The place whose favorite name is being entered, if any.
    var favoriteCandidate by remember { mutableStateOf<Place?>(null) }
    LazyColumn(Modifier.fillMaxSize()) {
        // Station matches are listed before place matches. Both kinds of pick send
        // state.searchType along with the chosen item.
        items(state.fixedRoutes) { station ->
            LocationRow(station.title, station.subtitle, Icons.Filled.Place) {
                onAction(SearchAction.OnSearchStationClick(station.location, state.searchType))
            }
        }
        items(state.places) { place ->
            LocationRow(
                place.title,
                place.subtitle,
                if (place.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                onIconClick = {
                    if (place.isFavorite) {
                        // Tapping the heart of a favorite sends OnNoFavIconClick at once, with no
                        // dialog.
                        onAction(SearchAction.OnNoFavIconClick(place.placeId))
                    } else {
                        // For a place that is not a favorite, the action is sent first. Storing
                        // the place then opens the name dialog below.
                        onAction(SearchAction.OnFavIconClick)
                        favoriteCandidate = place
                    }
                },
            ) {
                onAction(SearchAction.OnSearchPlaceClick(place, state.searchType))
            }
        }
    }
    // The dialog shows while a candidate is set. Save and cancel both clear the candidate before
    // sending their action, so the dialog closes however onAction handles them. The candidate is
    // kept with remember, so it survives recomposition but not recreation of the screen.
    favoriteCandidate?.let { place ->
        FavoriteNameDialog(
            place = place,
            onSave = { favorite ->
                favoriteCandidate = null
                onAction(SearchAction.OnFavSaveClick(favorite))
            },
            onCancel = {
                favoriteCandidate = null
                onAction(SearchAction.OnFavCancelClick)
            },
        )
    }
}

/**
 * Asks for the name a favorite is listed under; the place's title is the default.
 */
@Composable
private fun FavoriteNameDialog(
    place: Place,
    onSave: (AddressFavorite) -> Unit,
    onCancel: () -> Unit,
) {
    // Keyed on placeId: a different place resets the field to that place's title, while
    // recompositions for the same place keep what was typed.
    var name by remember(place.placeId) { mutableStateOf(place.title) }
    // Tapping outside the dialog or pressing back calls onCancel, like the cancel button. Save
    // builds the favorite from the place id, the name exactly as typed, and the place's title and
    // subtitle.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.search_favorite_name_title)) },
        text = { TextField(value = name, onValueChange = { name = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onSave(AddressFavorite(place.placeId, name, place.title, place.subtitle)) }) {
                Text(stringResource(R.string.search_favorite_save))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.search_favorite_cancel)) }
        },
    )
}

@Composable
private fun LocationRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onIconClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With an onIconClick, the icon's own clickable consumes its taps, so the row handler
            // does not run for them. Without one, taps on the icon reach the row.
            Icon(
                icon,
                contentDescription = null,
                modifier = if (onIconClick != null) Modifier.clickable(onClick = onIconClick) else Modifier,
            )
            Spacer(Modifier.width(16.dp))
            Column {
                Text(title, style = MaterialTheme.typography.body1)
                // A blank subtitle is left out, so the row shows the title alone.
                if (subtitle.isNotBlank()) {
                    Text(subtitle, style = MaterialTheme.typography.body2)
                }
            }
        }
        // The 56dp start inset is 16dp row padding plus the 24dp default icon size plus the 16dp
        // spacer, which lines the divider up with the text.
        Divider(Modifier.padding(start = 56.dp))
    }
}
