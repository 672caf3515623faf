/*
 * Renders the booking confirmation sheet in Compose from a BookingContentModel. The views are
 * stacked in one padded column on the theme surface colour, with the header first, then the hops,
 * then the bottom bar. Every action calls a lambda taken from the model, and the system back press
 * goes to the bottom model's onBackClicked. Header content depends on the header subtype, and the
 * bottom bar adds a link button and enables booking according to model fields.
 */
package app.datepicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.BookingBottomModel
import app.booking.BookingContentModel
import app.booking.BookingHeader
import app.booking.ItineraryHop
import app.feature.R
import colortheme.getThemeColors
import textref.compose.textRef

/**
 * The confirmation sheet: header, one row per hop and the bottom bar with fare and book button.
 */
@Composable
internal fun BookingContent(model: BookingContentModel) {
    // While this composable is in composition, BackHandler takes over system back and runs the
    // model's callback instead of the default back behaviour.
    BackHandler(onBack = model.bottom.onBackClicked)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getThemeColors().surface)
            .padding(16.dp),
    ) {
        Header(model.header)
        // Hops are shown in list order; an empty list leaves only the header and the bottom bar.
        model.hops.forEach { Hop(it) }
        Bottom(model.bottom)
    }
}

@Composable
private fun Header(header: BookingHeader) {
    // The when covers all three header subtypes; EmptyHeader draws nothing, so the column starts
    // with the hops.
    when (header) {
        is BookingHeader.RideHeader -> {
            Text(text = header.title.textRef(), style = MaterialTheme.typography.h6)
            Text(text = header.transportTypesText.textRef(), style = MaterialTheme.typography.body2)
            Text(text = header.duration.textRef(), style = MaterialTheme.typography.body2)
        }
        is BookingHeader.EldeZoHeader -> {
            Text(text = header.title.textRef(), style = MaterialTheme.typography.h6)
            Text(text = header.transportTypesText.textRef(), style = MaterialTheme.typography.body2)
            // Unlike the other lines, datesText is already a String, so it is shown without
            // textRef().
            Text(text = header.datesText, style = MaterialTheme.typography.body2)
        }
        BookingHeader.EmptyHeader -> Unit
    }
}

/**
 * A station name is clickable only when the hop knows that station's id.
 */
@Composable
private fun Hop(hop: ItineraryHop) {
    // The vertical padding separates consecutive hops, which otherwise sit directly below each
    // other in the parent column.
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // With a null fromStationId the plain Modifier leaves the name inert; otherwise a tap
        // passes that station id to onStationClicked.
        Text(
            text = "${hop.fromTime} ${hop.fromName}",
            modifier = hop.fromStationId?.let { id -> Modifier.clickable { hop.onStationClicked(id) } } ?: Modifier,
            style = MaterialTheme.typography.body1,
        )
        Text(text = hop.transportModeInformation.textRef(), style = MaterialTheme.typography.caption)
        // Same rule as the departure line, using toStationId, so one end of a hop can be tappable
        // while the other is not.
        Text(
            text = "${hop.toTime} ${hop.toName}",
            modifier = hop.toStationId?.let { id -> Modifier.clickable { hop.onStationClicked(id) } } ?: Modifier,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
private fun Bottom(bottom: BookingBottomModel) {
    // Read during composition because the click lambda below is not composable and cannot read the
    // composition local itself.
    val uriHandler = LocalUriHandler.current
    Text(text = bottom.dateAndPassengerText.textRef(), style = MaterialTheme.typography.body2)
    Text(
        text = bottom.fareText.textRef(),
        modifier = if (bottom.isFareClickable) Modifier.clickable(onClick = bottom.onFareClicked) else Modifier,
        style = MaterialTheme.typography.subtitle1,
    )
    // The link button appears only when publicTransportUrl is non-null, and its label is the URL
    // text itself.
    bottom.publicTransportUrl?.let { url ->
        TextButton(onClick = { uriHandler.openUri(url) }) {
            Text(text = url)
        }
    }
    // Only a known true enables booking; false and the unknown null both keep it disabled.
    Button(
        onClick = bottom.onBookedClicked,
        enabled = bottom.bookable == true,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(text = stringResource(R.string.book))
    }
}
