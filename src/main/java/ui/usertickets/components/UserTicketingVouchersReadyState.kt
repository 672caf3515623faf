/*
 * Shows a pull-to-refresh list of tickets split into an active section and a past section, under a
 * shared title. Each ticket is drawn by `addTicketItems`, which adds one lazy row per voucher and
 * puts spacing only between rows. Active tickets are clickable and report the clicked voucher to
 * the caller. Past tickets are drawn disabled with a click handler that does nothing. The caller
 * owns the `refreshing` flag: pulling calls `onRefresh`, and the indicator stays visible until the
 * caller passes `refreshing = false`.
 */
package ui.usertickets.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import vouchers.VoucherItem
import publictransport.tickets.ui.PublicTransportTicketListItem
import resources.StringRes
import kotlinx.collections.immutable.ImmutableList

/**
 * Adds one lazy item per voucher in list order. A null `name` is shown as an empty string. The
 * description joins `subtitle` and `subtitleDetail` with a space, and a null part becomes empty.
 * For example, subtitle "Day pass" with a null detail gives "Day pass " with a trailing space, and
 * two nulls give a single space.
 */
private fun LazyListScope.addTicketItems(
    tickets: ImmutableList<VoucherItem>,
    enabled: Boolean,
    onClick: (VoucherItem) -> Unit,
) {

    itemsIndexed(
        items = tickets,
    ) { index, item ->

        PublicTransportTicketListItem(
            nameText = item.name ?: "",
            descriptionText = "${item.subtitle ?: ""} ${item.subtitleDetail ?: ""}",
            subtitle = item.time,
            enabled = enabled,
            onClick = {
                onClick(item)
            },
        )

        // The spacer goes only between rows: with three tickets, spacers follow indexes 0 and 1
        // but not index 2, so nothing is padded after the last ticket.
        if (index != tickets.lastIndex) {
            Spacer(
                modifier = Modifier.height(16.dp),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserTicketsReadyState(
    activeTickets: ImmutableList<VoucherItem>,
    pastTickets: ImmutableList<VoucherItem>,
    refreshing: Boolean,
    onClick: (VoucherItem) -> Unit,
    onRefresh: () -> Unit,
) {
    // The pull-refresh state takes `refreshing` on every recomposition, so the spinner follows the
    // caller's flag rather than ending by itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { onRefresh() },
    )
    // The Box lets the indicator sit on top of the list. It is declared after the LazyColumn, so
    // it draws above the list and is aligned to the top center.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(8.dp),
        ) {
            item {
                Text(
                    text = stringResource(StringRes.tickets_title),
                    modifier = Modifier.padding(16.dp),
                )
                Spacer(
                    modifier = Modifier.height(
                        16.dp,
                    ),
                )
            }
            // When there are no active tickets, a single message row takes the place of that
            // section. The past section below still appears on its own.
            if (activeTickets.isNotEmpty()) {
                addTicketItems(
                    tickets = activeTickets,
                    enabled = true,
                    onClick = onClick,
                )
            } else {
                item {
                    Text(
                        text = stringResource(StringRes.tickets_empty),
                        modifier = Modifier.padding(16.dp),
                    )
                }
            }

            // The past-tickets header and its spacing are built only when past tickets exist, so
            // an empty list adds neither a header nor a gap.
            if (pastTickets.isNotEmpty()) {
                item {
                    Spacer(
                        modifier = Modifier.height(
                            16.dp,
                        ),
                    )
                    Text(
                        text = stringResource(StringRes.tickets_past_title),
                        style = MaterialTheme.typography.subtitle1,
                        color = getThemeColors().textPrimary,
                        modifier = Modifier.padding(16.dp),
                    )
                    Spacer(
                        modifier = Modifier.height(
                            16.dp,
                        ),
                    )
                }
                // Past tickets are passed `enabled = false` and an empty click lambda, so tapping
                // them does nothing.
                addTicketItems(
                    tickets = pastTickets,
                    enabled = false,
                    onClick = {},
                )
            }
        }
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
