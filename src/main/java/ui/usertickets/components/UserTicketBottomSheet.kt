/*
 * Shows a ticket page inside a bottom sheet: a drag handle and title sit above a WebView that
 * loads `ticketUrl`, with a progress bar shown while the page loads. The WebView state created
 * here drives both the page content and the `isLoading` flag that toggles the progress bar. The
 * sheet's height is capped at 80% of the screen and grows or shrinks with a 500 ms animation as
 * its content changes.
 */
package ui.usertickets.components

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.WebView
import app.ui.components.rememberWebViewState
import colortheme.getThemeColors
import androidx.compose.ui.graphics.Color
import resources.StringRes

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun UserTicketBottomSheet(ticketUrl: String) {
    val ticketWebViewState = rememberWebViewState(ticketUrl)
    // Wrapping the getter in derivedStateOf makes this composable recompose when the loading flag
    // changes, provided `getIsLoading` reads Compose snapshot state.
    val isLoading by remember { derivedStateOf { ticketWebViewState.getIsLoading() } }
    val configuration = LocalConfiguration.current
    // The height cap is 80% of the screen height; for example, an 800 dp tall screen gives a 640
    // dp cap.
    val maxModalHeight = configuration.screenHeightDp.dp * 0.8f

    // animateContentSize comes before heightIn, so height changes are animated (such as the
    // progress bar disappearing), while the sheet never grows past the cap.
    val modifier = Modifier
        .fillMaxWidth()
        .animateContentSize(tween(500))
        .heightIn(max = maxModalHeight)
        .background(getThemeColors().background)

    // Content taller than the cap scrolls inside the column instead of being clipped.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Gray)
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(StringRes.ticket_sheet_title),
            style = MaterialTheme.typography.subtitle1,
            color = getThemeColors().textPrimary,
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The progress bar and its spacer are left out once loading ends, so the sheet shrinks by
        // their height with the 500 ms animation.
        if (isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))
        }

        WebView(
            state = ticketWebViewState,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The configuration lambda turns on JavaScript and built-in zoom controls in the
            // view's settings; the SuppressLint annotation above silences the lint warning for
            // enabling JavaScript.
            it.settings.javaScriptEnabled = true
            it.settings.builtInZoomControls = true
        }
    }
}
