/*
 * Draws a horizontal scrolling strip: the home and work saved-address chips first, then one chip
 * per search filter, then a settings icon with its menu. Every tap becomes a SearchAction passed
 * to the single onClick callback. None of these composables keep state of their own, so the
 * selection, switch and saved-address state all come from the caller on each recomposition.
 * Saved-address chips show the stored name, or a label when there is none. The settings icon
 * reacts to taps only while canUseSaved is true.
 */
package ready.state.ui

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses

import textref.compose.textRef

import search.R
import search.SearchFilters
import resources.StringRes
import ride.search.actions.SearchAction
import text.TextRef
import colortheme.getThemeColors

/**
 * Represents the content of search filters, which includes saved addresses, settings and
 * regular search filters.
 */
@Composable
fun SearchFilterContent(
    searchFilters: sz.d_2<SearchFilters.Ready.Item>,
    userSavedAddresses: SavedAddresses,
    isSwitchOn: Boolean,
    onClick: (SearchAction) -> Unit,
) {
    // The context is read from the composition only to resolve the settings icon's content
    // description through getString, unlike the chips, which use textRef.
    val context: Context = LocalContext.current
    LazyRow(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each item carries its own trailing 12dp spacer, so the gaps stay equal between all
        // chips, including the gap before the settings icon.
        item {
            SavedAddressItem(
                fallbackText = TextRef.fromStringRes(StringRes.labelHome),
                address = userSavedAddresses.home,
                iconRes = R.drawable.homeIcon,
                onClick = { onClick(SearchAction.OnHomeAddressClick) },
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        item {
            SavedAddressItem(
                fallbackText = TextRef.fromStringRes(StringRes.labelWork),
                address = userSavedAddresses.work,
                iconRes = R.drawable.workIcon,
                onClick = { onClick(SearchAction.OnWorkAddressClick) },
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // Each filter's own action is forwarded unchanged, so which SearchAction a chip sends is
        // decided entirely by the caller's data.
        items(searchFilters.toList()) { item ->
            SearchFilterItem(item.name, item.icon, item.isSelected) { onClick(item.action) }
            Spacer(Modifier.width(12.dp))
        }
        item {
            // When canUseSaved is false, the icon ignores taps and is tinted with the theme's
            // disabled color; when it is true, no filter is set and the drawable keeps its own
            // colors.
            val canUseSaved = userSavedAddresses.canUseSaved
            // A Box stacks its children rather than laying them out in sequence, so the Spacer
            // adds no separation. The menu gets its 12dp vertical DpOffset, the switch state and
            // the same callback.
            Box {
                Image(
                    modifier = Modifier.clickable(enabled = canUseSaved) {
                        onClick(SearchAction.OnSettingsClick)
                    },
                    painter = painterResource(R.drawable.stationIcon),
                    contentDescription = context.getString(StringRes.useSavedAddress),
                    // Greyed out while saved addresses can't be used
                    colorFilter = if (canUseSaved) {
                        null
                    } else {
                        ColorFilter.tint(getThemeColors().disabled)
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))
                SearchFilterSettingsMenu(isSwitchOn, DpOffset(0.dp, 12.dp), onClick)
            }
        }
    }
}

/**
 * A selected chip is clipped to a rounded primary background, with its icon and text in onPrimary
 * and body1. An unselected chip gets a 0.5dp outline border, an outline-tinted icon, body2 and an
 * unspecified text color.
 */
@Composable
private fun SearchFilterItem(
    fallbackText: TextRef,
    @DrawableRes iconRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) = Row(
    modifier = (
        if (isSelected) {
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = getThemeColors().primary)
        } else {
            Modifier.border(
                width = 0.5.dp,
                color = getThemeColors().outline,
                shape = RoundedCornerShape(8.dp),
            )
        }
        )
        .padding(vertical = 4.dp, horizontal = 8.dp)
        .clickable { onClick() },
    verticalAlignment = Alignment.CenterVertically,
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = fallbackText.textRef(),
        colorFilter = ColorFilter.tint(
            if (isSelected) getThemeColors().onPrimary else getThemeColors().outline,
        ),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        text = fallbackText.textRef(),
        style = if (isSelected) {
            MaterialTheme.typography.body1
        } else {
            MaterialTheme.typography.body2
        },
        color = if (isSelected) getThemeColors().onPrimary else Color.Unspecified,
    )
}

/**
 * The whole row is clickable. The icon always sits on a rounded primary-colored box with 4dp of
 * padding.
 */
@Composable
private fun SavedAddressItem(
    fallbackText: TextRef,
    address: SavedAddresses.SavedAddress,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier.clickable { onClick() },
    verticalAlignment = Alignment.CenterVertically,
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = getThemeColors().primary)
            .padding(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = fallbackText.textRef(),
        )
    }
    Spacer(modifier = Modifier.width(6.dp))

    // Only Place and Station provide a name; any other SavedAddress subtype yields null, which
    // leads to the fallback label.
    val addressName = when (address) {
        is SavedAddresses.SavedAddress.Place -> address.name
        is SavedAddresses.SavedAddress.Station -> address.name
        else -> null
    }

    // A null or blank name falls back to the label. For example, a Place whose name is only spaces
    // shows the home label that SearchFilterContent passes in.
    val addressText = if (addressName.isNullOrBlank()) {
        fallbackText.textRef()
    } else {
        addressName
    }
    // The fallback label is drawn in onPrimary, while a real address name uses Color.Unspecified
    // and so takes the color it inherits.
    Text(
        text = addressText,
        style = MaterialTheme.typography.body1,
        color = if (addressName.isNullOrBlank()) getThemeColors().onPrimary else Color.Unspecified,
    )
}
