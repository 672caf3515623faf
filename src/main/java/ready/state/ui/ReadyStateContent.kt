/*
 * Renders an ErrorState.ReadyState as one lazy list: a sections header first, then for each
 * visible section a caption, its entries and an optional expand/collapse toggle. Four independent
 * expanded flags live in local Compose state. Each section's visible slice is derived state that
 * reads its own flag, so toggling one section recomputes only that slice. Entry taps become
 * SearchAction values carrying the entry's source and are passed to the caller's onEvent, so the
 * list itself holds no search logic.
 */
package ready.state.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fn.LastRideEntityType
import kotlinx.collections.immutable.toImmutableList
import app.place.ErrorState
import app.place.LegacyEntityType
import app.compose.list.ListCaption
import om.R
import ride.search.actions.SearchAction
import privorio.components.Content
import privorio.components.ExpandCollapseTextItem

@Composable
fun ReadyStateContent(
    state: ErrorState.ReadyState,
    onEvent: (SearchAction) -> Unit,
    modifier: Modifier = Modifier,
) {
  // The flags use remember with no key, so they outlive a new state object and keep a section
  // expanded after its list changes. All four start collapsed.
  var isLastRideExpanded by remember { mutableStateOf(false) }
  var isFavoriteExpanded by remember { mutableStateOf(false) }
  var isFixedStationExpanded by remember { mutableStateOf(false) }
  var isPoiExpanded by remember { mutableStateOf(false) }

  // Keying remember on the list rebuilds the derived state when the list changes, and
  // derivedStateOf also tracks the flag read inside it. take clamps to the list size: 5 rides
  // yield 2 collapsed and 5 expanded, while 1 ride yields 1 either way.
  val lastRideItems by remember(state.lastRideItems) {
    derivedStateOf {
      val visibleCount = if (isLastRideExpanded) state.lastRideItems.size else 2
      state.lastRideItems.take(visibleCount)
    }
  }

  // Same two-entry slice rule as last rides, driven by isFavoriteExpanded.
  val favoritePlaceItems by remember(state.favoritePlaceItems) {
    derivedStateOf {
      val visibleCount = if (isFavoriteExpanded) state.favoritePlaceItems.size else 2
      state.favoritePlaceItems.take(visibleCount)
    }
  }

  // Same slice rule, driven by isFixedStationExpanded.
  val fixedStationItems by remember(state.fixedStationItems) {
    derivedStateOf {
      val visibleCount = if (isFixedStationExpanded) state.fixedStationItems.size else 2
      state.fixedStationItems.take(visibleCount)
    }
  }

  // Same slice rule, driven by isPoiExpanded.
  val poiItems by remember(state.poiItems) {
    derivedStateOf {
      val visibleCount = if (isPoiExpanded) state.poiItems.size else 2
      state.poiItems.take(visibleCount)
    }
  }

  LazyColumn(modifier = modifier.background(MaterialTheme.colors.background)) {
    // The header item is always the first list item and receives the full section list, including
    // hidden sections, plus both header texts.
    item {
      ReadyStateSectionsHeader(
          state.sections.toImmutableList(),
          state.headerPrimary,
          state.headerSecondary,
          onEvent,
      )
      Spacer(Modifier.height(12.dp))
    }

    // Sections appear in the order of state.sections, and hidden ones emit no list items at all.
    // The three when blocks below must stay aligned per section: the full list drives the count
    // and the toggle decision, the derived slice drives the rows, and the resource gives the
    // title.
    state.sections
        .filter { it.isVisible }
        .forEach { section ->
          val allItems =
              when (section) {
                is ErrorState.ReadyState.Section.LastRides -> state.lastRideItems
                is ErrorState.ReadyState.Section.FavoritePlaces -> state.favoritePlaceItems
                is ErrorState.ReadyState.Section.FixedStations -> state.fixedStationItems
                is ErrorState.ReadyState.Section.PointsOfInterest -> state.poiItems
              }
          val visibleItems =
              when (section) {
                is ErrorState.ReadyState.Section.LastRides -> lastRideItems
                is ErrorState.ReadyState.Section.FavoritePlaces -> favoritePlaceItems
                is ErrorState.ReadyState.Section.FixedStations -> fixedStationItems
                is ErrorState.ReadyState.Section.PointsOfInterest -> poiItems
              }
          val titleRes =
              when (section) {
                is ErrorState.ReadyState.Section.LastRides -> R.string.last_rides_title
                is ErrorState.ReadyState.Section.FavoritePlaces -> R.string.favorite_places_title
                is ErrorState.ReadyState.Section.FixedStations -> R.string.fixed_stations_title
                is ErrorState.ReadyState.Section.PointsOfInterest ->
                    R.string.points_of_interest_title
              }

          // The caption counts the full list, not the visible slice, so 5 rides shown collapsed
          // still report 5.
          item { ReadyStateHeaderItem(titleRes, allItems.size) }

          // Each row sends its entry's source in the SearchAction matching its item type. No key
          // is given, so row identity follows position within the section.
          items(visibleItems) { item ->
            when (item) {
              is ErrorState.ReadyState.Item.LastRide ->
                  LastRideItem(item) { onEvent(SearchAction.OnLastRideClick(item.source)) }
              is ErrorState.ReadyState.Item.FavoritePlace ->
                  FavoritePlaceItem(item) {
                    onEvent(SearchAction.OnVaryingFavoritePlaceClick(item.source))
                  }
              is ErrorState.ReadyState.Item.FixedStation ->
                  FixedStationItem(item) { onEvent(SearchAction.OnFixedStationClick(item.source)) }
              is ErrorState.ReadyState.Item.PointOfInterest ->
                  ProductPointOfInterestItem(item) {
                    onEvent(SearchAction.OnPointOfInterestClick(item.source))
                  }
            }
          }

          // The toggle item is added for every visible section even when it composes nothing, so
          // each section always ends with one trailing list item.
          item {
            // Only sections with more than two entries can be expanded or collapsed
            if (allItems.size > 2) {
              when (section) {
                is ErrorState.ReadyState.Section.LastRides ->
                    ExpandCollapseTextItem(isLastRideExpanded) {
                      // Flipping the flag invalidates the derived lastRideItems, which grows or
                      // shrinks the slice on the next recomposition.
                      isLastRideExpanded = !isLastRideExpanded
                    }
                is ErrorState.ReadyState.Section.FavoritePlaces ->
                    ExpandCollapseTextItem(isFavoriteExpanded) {
                      isFavoriteExpanded = !isFavoriteExpanded
                    }
                is ErrorState.ReadyState.Section.FixedStations ->
                    ExpandCollapseTextItem(isFixedStationExpanded) {
                      isFixedStationExpanded = !isFixedStationExpanded
                    }
                is ErrorState.ReadyState.Section.PointsOfInterest ->
                    ExpandCollapseTextItem(isPoiExpanded) { isPoiExpanded = !isPoiExpanded }
              }
            }
          }
        }
  }
}

/**
 * Appends the count in parentheses unless it is 1 or 2. A count of 0 fails the condition, so an
 * empty section shows its title plus (0), and 3 shows its title plus (3).
 */
@Composable
private fun ReadyStateHeaderItem(
    titleRes: Int,
    count: Int,
) {
  // The count is left out for one or two entries
  ListCaption(stringResource(titleRes) + if (count <= 2 && count != 0) "" else " ($count)")
}

/**
 * Wraps Content with a fixed entity type and makes the whole row clickable. The four row
 * composables differ only in item type and entity type.
 */
@Composable
private fun LastRideItem(
    item: ErrorState.ReadyState.Item.LastRide,
    onClick: () -> Unit,
) {
  Content(
      title = item.title,
      subTitle = item.subtitle,
      entityType = LastRideEntityType,
      modifier = Modifier.clickable { onClick() },
  )
}

@Composable
private fun FavoritePlaceItem(
    item: ErrorState.ReadyState.Item.FavoritePlace,
    onClick: () -> Unit,
) {
  Content(
      title = item.title,
      subTitle = item.subtitle,
      entityType = LegacyEntityType.HOME,
      modifier = Modifier.clickable { onClick() },
  )
}

@Composable
private fun FixedStationItem(
    item: ErrorState.ReadyState.Item.FixedStation,
    onClick: () -> Unit,
) {
  Content(
      title = item.title,
      subTitle = item.subtitle,
      entityType = LegacyEntityType.COMMERCIAL_FIXED_STATION,
      modifier = Modifier.clickable { onClick() },
  )
}

@Composable
private fun ProductPointOfInterestItem(
    item: ErrorState.ReadyState.Item.PointOfInterest,
    onClick: () -> Unit,
) {
  Content(
      title = item.title,
      subTitle = item.subtitle,
      entityType = LegacyEntityType.PRODUCT_POI,
      modifier = Modifier.clickable { onClick() },
  )
}
