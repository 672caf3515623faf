/*
 * Renders the prebooking sheet: a date row, a time row and, when lounge content is given, a toggle
 * row with animated subtext beneath it. The composable holds no state. Every tap is reported
 * through onClick as a BookingSheetEvent, and the caller must pass back updated text and lounge
 * content for the UI to change. Option supplies the shared 48dp row layout for each entry.
 */
package app.datepicker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ride3.EldeZoContent
import colortheme.getThemeColors
import app.ui.components.Switch as AppSwitch
import icons.R as IconsR
import solrolio.R
import strings.R as StringsR
import textref.compose.textRef

@Composable
internal fun PrebookingTimeSelectionContent(
    timeText: String,
    dateText: String,
    lounge: EldeZoContent?,
    onClick: (BookingSheetEvent) -> Unit,
) {
    Column(
        modifier = Modifier.background(getThemeColors().surface),
    ) {
        Option(
            IconsR.drawable.ic_calendar,
            dateText,
        ) { onClick(BookingSheetEvent.DateClicked) }

        Option(
            IconsR.drawable.ic_time,
            timeText,
        ) { onClick(BookingSheetEvent.TimeClicked) }

        // With null lounge, only the date and time rows are drawn.
        if (lounge != null) {
            // The switch gets no change handler, so toggling goes through the row's click. That
            // click sends the negated current value, e.g. userEnabled false sends
            // SeriesEnabled(true).
            Option(
                icon = R.drawable.ic_sync,
                text = stringResource(StringsR.string.booking_attention_lounge_more),
                onClick = { onClick(BookingSheetEvent.SeriesEnabled(!lounge.userEnabled)) },
                trailingContent = {
                    AppSwitch(
                        checked = lounge.userEnabled,
                        onCheckedChange = null,
                    )
                },
            )

            // The subtext appears only while userEnabled is true. It is a 48dp tappable line
            // indented 40dp so it sits under the row text, and a tap sends
            // SeriesDatesSelectionClicked.
            AnimatedVisibility(visible = lounge.userEnabled) {
                Text(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .clickable { onClick(BookingSheetEvent.SeriesDatesSelectionClicked) }
                        .padding(start = 40.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    text = lounge.subText.textRef(),
                    style = MaterialTheme.typography.body1,
                    color = getThemeColors().onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * A 48dp-high clickable row that lays out icon, text and optional trailing content in order. The
 * icon has no content description, so accessibility services read only the text.
 */
@Composable
private fun Option(
    icon: Int,
    text: String,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = getThemeColors().onSurface,
        )
        // An empty spacer with 16dp start padding makes the gap between icon and text.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            color = getThemeColors().onSurface,
        )
        // Pushes the optional trailing content to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        // When trailingContent is null the row ends with the weighted spacer alone.
        trailingContent?.invoke()
    }
}
