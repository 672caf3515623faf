/*
 * Wraps a single centered text label in a CountdownContainer, passing the countdown times, update
 * interval and click handler straight through to it; the label sits in a full-width box with 26.dp
 * of padding on each side.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import countdown.CountdownContainer
import rz.a_2

/**
 * When startInMillis is omitted it equals nowInMillis, so a call with now 1000 starts the
 * countdown at 1000.
 */
@Suppress("LongParameterList")
@Composable
internal fun CountdownButton(
    text: String,
    untilInMillis: Long,
    nowInMillis: Long,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit = {},
    nowUpdateInterval: Long = a_2.b.b(),
    startInMillis: Long = nowInMillis,
) = CountdownContainer(
    modifier = modifier,
    untilInMillis = untilInMillis,
    nowUpdateInterval = nowUpdateInterval,
    nowInMillis = nowInMillis,
    startInMillis = startInMillis,
    onClick = onContinue,
) {
    Box(
        modifier = Modifier
            .padding(
                start = 26.dp,
                end = 26.dp,
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
        )
    }
}
