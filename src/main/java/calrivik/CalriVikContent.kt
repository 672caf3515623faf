/*
 * Ticket shop screen driven by TicketingState, reporting every user action through onEvent. Init
 * shows only a spinner. Ready shows the product list until the selected slug matches a ticket,
 * then that ticket's options followed by the payment-and-buy block. A spinner overlays Ready while
 * it is loading. Messages from the title flow are shown one after another as snackbars.
 */
package calrivik

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopAppBar
import kotlinx.coroutines.flow.Flow
import resources.R
import text.TextRef

/**
 * The ticket shop: the product list, or the selected product's options with payment and buy.
 * Messages from title are shown as snackbars.
 */
@Composable
fun CalriVikContent(
    state: TicketingState,
    onEvent: (CalriVikEvent) -> Unit,
    title: Flow<TextRef?>,
) {
    // The context resolves TextRef messages. The snackbar host state is remembered so it survives
    // recomposition.
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the flow: a new flow instance cancels and restarts collection, while recompositions
    // with the same flow leave it running. showSnackbar suspends until the snackbar is dismissed,
    // so later messages wait their turn, and null messages are skipped.
    LaunchedEffect(title) {
        title.collect { message -> message?.let { snackbarHostState.showSnackbar(it.resolve(context)) } }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = stringResource(R.string.ticket_shop),
                onBackClick = { onEvent(CalriVikEvent.Back) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (state) {
                TicketingState.Init -> Unit
                is TicketingState.Ready -> {
                    // A null or unmatched selectedTicketingProductSlug falls back to the list.
                    // With duplicate slugs, the first matching ticket is shown.
                    val selected = state.tickets.find { it.slug == state.selectedTicketingProductSlug }
                    if (selected == null) {
                        ProductList(state.tickets, onEvent)
                    } else {
                        ProductDetails(state, selected, onEvent)
                    }
                }
            }
            // && binds tighter than ||, so this reads Init or (Ready and loading). Drawn after the
            // content, the spinner sits on top of it.
            if (state is TicketingState.Init || state is TicketingState.Ready && state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun ProductList(
    tickets: List<TicketingProductDisplayModel>,
    onEvent: (CalriVikEvent) -> Unit,
) {
    val context = LocalContext.current
    // Entries are spaced by 8dp inside 16dp padding. A single keyless item leads the list, before
    // the products.
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item(content = CalriVikComposables.itemContent)
        // The slug is the lazy key, and LazyColumn throws on duplicate keys, so ticket slugs must
        // be unique. The event sent on click is SelectPaymentMethod, but it carries the product's
        // slug.
        items(tickets, key = { it.slug }) { ticket ->
            // Picking a product makes it the one the option setters edit.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEvent(CalriVikEvent.SelectPaymentMethod(ticket.slug)) },
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = ticket.name, style = MaterialTheme.typography.titleMedium)
                    Text(text = ticket.description, style = MaterialTheme.typography.bodyMedium)
                    // The price row is left out when a ticket has no price text.
                    ticket.priceText?.let {
                        Text(text = it.resolve(context), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}

@Composable
private fun ProductDetails(
    state: TicketingState.Ready,
    ticket: TicketingProductDisplayModel,
    onEvent: (CalriVikEvent) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Purchase options come first, then redemption options, in one list. Keys join option type
        // and slug, for example type X and slug zone give X:zone, so only the same slug with the
        // same type would collide.
        items(ticket.purchaseOptions + ticket.redemptionOptions, key = { "${it.type()}:${it.slug}" }) { option ->
            OptionContent(option, onEvent)
        }
        item {
            // The price line is resolved with the selected payment option in scope, using
            // TextRef.EMPTY when the ticket has no price. Buying is blocked while loading or when
            // the ticket has no available options. Buy sends ShowFragment with the ticket slug,
            // and the change link sends one DialogItem per payment method, built from its name and
            // onSelect.
            val paymentOption = state.paymentOption
            showPaymentMethodAndBuy(
                productName = ticket.name,
                description = with(paymentOption) { resolvePrice(ticket.priceText ?: TextRef.EMPTY) },
                selectedPaymentMethod = paymentOption,
                purchasable = ticket.hasAvailableOptions() && !state.isLoading,
                onBuyClicked = { onEvent(CalriVikEvent.ShowFragment(ticket.slug)) },
                onSelectPaymentMethodClick = {
                    onEvent(CalriVikEvent.ShowOptions(state.paymentMethods.map { DialogItem(it.paymentTypeName, it.onSelect) }))
                },
            )
        }
    }
}

@Composable
private fun OptionContent(option: CommandOption, onEvent: (CalriVikEvent) -> Unit) {
    // The type is computed once and put in every event. Date fields only ask for a picker seeded
    // with the current value, a date-time field has separate date and time pickers, and all other
    // kinds send the new value directly.
    val type = option.type()
    when (option) {
        is CommandOption.StringOption ->
            StringOption(option) { onEvent(CalriVikEvent.SetValue(option.slug, it, type)) }
        is CommandOption.NumberOption ->
            NumberOption(option) { onEvent(CalriVikEvent.SetValue(option.slug, it, type)) }
        is CommandOption.IntegerOption ->
            IntegerOption(option) { onEvent(CalriVikEvent.SetValue(option.slug, it, type)) }
        is CommandOption.BooleanOption ->
            BooleanOption(option) { onEvent(CalriVikEvent.SetValue(option.slug, it, type)) }
        is CommandOption.DropdownOption ->
            DropdownOption(option) { onEvent(CalriVikEvent.SetValue(option.slug, it, type)) }
        is CommandOption.DateOption ->
            DateOption(option) { onEvent(CalriVikEvent.PickDate(option.slug, type, option.value)) }
        is CommandOption.DateTimeOption ->
            DateTimeOption(
                option = option,
                onDateClicked = { onEvent(CalriVikEvent.PickDate(option.slug, type, option.value)) },
                onTimeClicked = { onEvent(CalriVikEvent.PickTime(option.slug, type, option.hourMinute)) },
            )
    }
}

/**
 * Each subtype declares its own type. This when has no else branch, so a new CommandOption subtype
 * will not compile until a branch is added here.
 */
private fun CommandOption.type(): CommandOption.OptionType = when (this) {
    is CommandOption.StringOption -> type
    is CommandOption.NumberOption -> type
    is CommandOption.IntegerOption -> type
    is CommandOption.BooleanOption -> type
    is CommandOption.DropdownOption -> type
    is CommandOption.DateOption -> type
    is CommandOption.DateTimeOption -> type
}
