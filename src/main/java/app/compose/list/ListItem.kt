/*
 * Wraps the Material ListItem so callers pass a drawable resource id instead of an icon
 * composable, and get theme-colored icon and subtitle styling. Each optional slot becomes a
 * composable lambda only when its argument is non-null, so a null icon or subtitle leaves that
 * Material slot empty. The main text gets body1 styling and the subtitle gets body2 in the
 * secondary text color.
 */
package app.compose.list

import androidx.annotation.DrawableRes
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import colortheme.getThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    subtitle: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    trailing: @Composable (() -> Unit)? = null,
    text: @Composable () -> Unit
) = androidx.compose.material.ListItem(
    modifier = modifier,
    icon = iconRes?.let {
        { Icon(painter = painterResource(id = iconRes), contentDescription = null, tint = getThemeColors().textSecondary) }
    },
    secondaryText = subtitle?.let {
        {
            // Subtitle is drawn at full alpha in the secondary text color
            CompositionLocalProvider(LocalContentAlpha provides 1f) {
                // The copy overrides only the color of body2 and keeps its other font settings.
                ProvideTextStyle(value = MaterialTheme.typography.body2.copy(color = getThemeColors().textSecondary)) {
                    subtitle()
                }
            }
        }
    },
    singleLineSecondaryText = enabled,
    overlineText = null,
    trailing = trailing,
    text = {
        ProvideTextStyle(value = MaterialTheme.typography.body1) {
            // Caller content inherits body1 unless it sets its own style.
            text()
        }
    }
)
