/*
 * Renders the booking list as a pull-to-refresh LazyColumn with an empty-state block when there
 * are no items and no refresh is running. Series rows follow under one sticky header, then ride
 * rows grouped under sticky headers by their resolved section text, and finally a spinner row
 * while more rides load. Row taps and option buttons become RideItemAction values for
 * onRideAction, while refresh and paging requests go to onBookingListAction as BookingListAction
 * values. BookingRow draws every series and ride row.
 */
package ixvilin.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.list.ListCaption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import resources.StringRes
import text.TextRef

/**
 * Series first, then rides under their month headers; pulling refreshes, reaching the end asks
 * for the next page.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun BookingListScreen(
    isRefreshing: Boolean,
    items: ImmutableList<RideListItem>,
    isLoadingMore: Boolean,
    onRideAction: (RideItemAction) -> Unit,
    onBookingListAction: (BookingListAction) -> Unit,
    emptyText: Flow<TextRef>,
) {
    // The context is used to resolve every TextRef in the list into a string during composition.
    val context = LocalContext.current
    // The message starts as null, so the extra empty-state message row is skipped until emptyText
    // emits its first value.
    val message by emptyText.collectAsState(initial = null)
    // A pull calls back with Refresh; whether the indicator spins follows the caller's
    // isRefreshing, not the gesture.
    val refreshState = rememberPullRefreshState(isRefreshing, { onBookingListAction(BookingListAction.Refresh) })
    val listState = rememberLazyListState()
    // derivedStateOf notifies its readers only when the boolean result changes, so ordinary
    // scrolling does not relaunch the effect below.
    val reachedEnd by remember {
        derivedStateOf {
            // With nothing laid out, lastVisible is -1, and with zero items totalItemsCount - 1 is
            // also -1, so an empty list counts as reaching the end. Example: with 20 items, last
            // visible index 19 gives true and index 17 gives false.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The effect is keyed on items.size as well, so when a page arrives while the end is still
    // visible it runs again and asks for the next page. The isNotEmpty guard stops an empty list
    // from requesting more.
    LaunchedEffect(reachedEnd, items.size) {
        if (reachedEnd && items.isNotEmpty()) onBookingListAction(BookingListAction.LoadMoreRides)
    }

    // Splitting by type keeps each kind's input order, so series always come before rides however
    // they are interleaved in items.
    val seriesItems = items.filterIsInstance<RideListItem.EldeZoItem>()
    val rideItems = items.filterIsInstance<RideListItem.RideItem>()

    Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // The empty block shows only when there are no items and no refresh is running. The
            // message row under it appears only after emptyText has emitted.
            if (items.isEmpty() && !isRefreshing) {
                item(content = BookingListComposableSingletons.emptyItemLambda)
                message?.let { text ->
                    item { Text(text.resolve(context), modifier = Modifier.padding(16.dp)) }
                }
            }
            if (seriesItems.isNotEmpty()) {
                stickyHeader(content = BookingListComposableSingletons.stickyHeaderLambda)
                items(seriesItems) { series ->
                    BookingRow(
                        headline = series.headline.resolve(context),
                        fromText = series.fromText,
                        toText = series.toText,
                        details = listOf(series.ridesInSeriesText.resolve(context)),
                        onClick = { onRideAction(RideItemAction.OpenSeries(series.seriesId)) },
                        onMore = null,
                    )
                }
            }
            // groupBy keeps the first-seen order of headers and of rides within each header, so
            // rides with the same resolved header share one sticky header even when they are not
            // adjacent. Example: headers A, B, A give group A with two rides, then group B.
            rideItems.groupBy { it.sectionHeader.resolve(context) }.forEach { (header, rides) ->
                stickyHeader { ListCaption(text = header, modifier = Modifier.fillMaxWidth()) }
                items(rides) { ride ->
                    BookingRow(
                        headline = ride.headline.resolve(context),
                        fromText = ride.fromText,
                        toText = ride.toText,
                        details = listOfNotNull(
                            ride.paymentText?.resolve(context),
                            ride.cancelledOrFailedPaymentText?.resolve(context),
                        ),
                        onClick = { onRideAction(RideItemAction.OpenRide(ride.rideId)) },
                        onMore = if (ride.moreOptions.isEmpty()) {
                            // With an empty options set, BookingRow gets null and draws no more
                            // button.
                            null
                        } else {
                            { onRideAction(RideItemAction.ShowOptions(ride.moreOptions)) }
                        },
                    )
                }
            }
            // The spinner row comes after every header group, so it is the list's last item.
            if (isLoadingMore) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
        // Drawn after the list inside the Box, so it sits on top of it at the top centre.
        PullRefreshIndicator(isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Draws one tappable row: the headline, the origin and destination text, then each detail line in
 * order. The trailing button appears only when onMore is non-null.
 */
@Composable
private fun BookingRow(
    headline: String,
    fromText: String,
    toText: String,
    details: List<String>,
    onClick: () -> Unit,
    onMore: (() -> Unit)?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the width left over after the optional button, so long
        // text wraps before reaching the button.
        Column(modifier = Modifier.weight(1f)) {
            Text(headline)
            Text(fromText)
            Text(toText)
            details.forEach { Text(it) }
        }
        if (onMore != null) {
            IconButton(onClick = onMore) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(StringRes.CANCEL))
            }
        }
    }
}

/**
 * Centres whatever BookingListComposableSingletons.contentLambda draws above the StringRes.empty
 * text.
 */
@Composable
fun EmptyBookingList() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BookingListComposableSingletons.contentLambda()
        Text(stringResource(StringRes.empty))
    }
}
