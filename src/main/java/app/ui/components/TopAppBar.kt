/*
 * Draws a top app bar with a navigation icon button, a single-line title area and trailing action
 * slots, colored from the theme and padded below the status bar. The first overload builds the
 * bar; the second stacks it in a column, turns its five optional tap callbacks into one navigation
 * handler, drops taps while disabled or loading, and shows a progress bar beneath it while
 * loading.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import colortheme.getThemeColors

/**
 * Lays out three slots in one row (a fixed-width icon slot, a title that takes the leftover width
 * and the actions at their natural width), with an optional divider on top. onClickNavigation has
 * no default, so callers usually pass it as the trailing lambda.
 */
@Composable
fun TopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int = R.drawable.ic_menu,
    @StringRes navigationIconDescription: Int = R.string.accessibility_menu_icon,
    showDivider: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    onClickNavigation: () -> Unit,
) {
    // Clearing the elevation overlay stops Material from blending an elevation tint into the
    // theme's app-bar background.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        // Status-bar insets become content padding, so the bar's background can sit behind the
        // status bar while its contents start below it.
        MaterialTopAppBar(
            modifier = modifier.fillMaxWidth(),
            backgroundColor = getThemeColors().appBarBackground(),
            contentColor = getThemeColors().appBarContent(),
            contentPadding = WindowInsets.statusBars.asPaddingValues(),
        ) {
            // A Box rather than a Column lets the divider sit over the row's bottom edge instead
            // of adding height to the bar.
            Box {
                Row(
                    modifier = Modifier.padding(horizontal = 4.dp),
                ) {
                    // Navigation icon slot: 72dp minus the row's horizontal padding
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(72.dp - 4.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                            IconButton(
                                onClick = onClickNavigation
                            ) {
                                Icon(
                                    painter = painterResource(navigationIcon),
                                    contentDescription = stringResource(navigationIconDescription),
                                    tint = getThemeColors().appBarContent(),
                                )
                            }
                        }
                    }

                    // weight(1f) gives the title every pixel the icon slot and actions leave,
                    // which pushes the actions to the end edge.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        ProvideTextStyle(MaterialTheme.typography.subtitle1) {
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                                Text(
                                    text = title,
                                    color = getThemeColors().appBarContent()
                                )
                            }
                        }
                    }

                    // This row takes only the width its actions need; with the default empty
                    // lambda it has zero width.
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                        content = actions
                    )
                }

                // The divider is aligned to the Box's bottom, so turning it on does not change the
                // bar's height.
                if (showDivider) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }
}

/**
 * The back-arrow form, under the parameter names its callers use: the tap is ignored while
 * disabled or loading, and a progress bar runs under the bar while loading.
 */
@Composable
fun TopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    loading: Boolean = isLoading,
    @DrawableRes navigationIcon: Int = R.drawable.ic_back,
    @StringRes navigationIconContentDescription: Int = R.string.accessibility_back_icon,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) = Column(modifier) {
    // The first non-null callback wins in this fixed order. For example, if both onBack and
    // onClick are passed, onBack runs and onClick is ignored. If all five are null, the tap does
    // nothing.
    val onBackTap = onBackClick ?: onNavigationClick ?: onBack ?: action ?: onClick
    // The caller's modifier is already on the Column, so a plain Modifier goes to the inner bar to
    // avoid applying it twice. The trailing lambda becomes onClickNavigation.
    TopAppBar(title, Modifier, navigationIcon, navigationIconContentDescription, actions = actions) {
        // The flags are read when the tap happens, so taps are dropped for as long as the bar is
        // disabled or loading.
        if (isEnabled && !loading) onBackTap?.invoke()
    }
    // loading only defaults to isLoading, so an explicit value overrides it. For example,
    // isLoading = true with loading = false shows no progress bar and lets taps through.
    if (loading) {
        // No progress value is passed, so the indicator animates indefinitely under the bar.
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}
