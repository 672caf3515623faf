/*
 * Renders a titled section of redeemed promo codes as rounded cards, one per entry, and renders
 * nothing when the list is empty. The public composable maps each API response onto the private
 * card composable: the promo's description is shown as the code line, and its url is passed as the
 * card's description. It also builds a click handler that opens that url. The card checks the same
 * url-derived description to decide whether to show a trailing info icon, so the icon appears on
 * the cards whose tap opens a link.
 */
package app.promos.personaldiscount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import icons.Icons as CommonIcons
import icons.Icons as PromoIcons
import resources.StringRes as Strings
import kotlinx.collections.immutable.ImmutableList as c
import colortheme.themeColors
import extensions.openUrl

@Composable
fun PromoCodesListContent(
    promos: c<ApiRedeemedPromoCodeResponse>,
    modifier: Modifier = Modifier,
) {
    // The early return emits no composables, so an empty list leaves no title, spacer or padding
    // on screen.
    if (promos.isEmpty()) return

    // The context is read here, during composition, because the click lambdas run later, outside
    // composition, where a CompositionLocal cannot be read.
    val context = LocalContext.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(Strings.promoCodesTitle),
            style = MaterialTheme.typography.subtitle1,
            color = themeColors().sectionTitle,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Cards are emitted in list order. The card's code text comes from the promo's
        // description, and its description parameter receives the url, which controls the info
        // icon.
        promos.forEach { promo ->
            PromoCodeItem(
                title = promo.title,
                code = promo.description,
                description = promo.url,
                onClick = {
                    promo.url
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            // This is reached only for a non-null, non-empty url; otherwise the
                            // tap does nothing, though the card stays clickable because a lambda
                            // is always passed.
                            context.openUrl(it)
                        }
                },
            )
        }
    }
}

@Composable
private fun PromoCodeItem(
    title: String,
    code: String,
    description: String?,
    onClick: (() -> Unit)?,
) {
    // Clip comes before clickable, so the ripple stays inside the 12dp rounded corners. The bottom
    // padding sits outside the clip and leaves an 8dp gap between stacked cards. Clicks are
    // disabled only when a null handler is passed.
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                onClick = { onClick?.invoke() },
                enabled = onClick != null,
            ),
    ) {
        Row(
            modifier = Modifier
                .background(themeColors().cardBackground)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Promo code image
            Image(
                painter = painterResource(PromoIcons.promoCode),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                colorFilter = ColorFilter.tint(themeColors().cardContent),
            )

            // Information about the promotion
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f gives the text column all the width left after the fixed-size icons and
            // spacers, which keeps the trailing icon at the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                    color = themeColors().cardContent,
                )
                Text(
                    text = code,
                    style = MaterialTheme.typography.button,
                    color = themeColors().cardContent,
                )
            }
            // This spacer stays even when no trailing icon follows, so the text always keeps an
            // 8dp gap from the card's end.
            Spacer(modifier = Modifier.width(8.dp))
            // Trailing icon, shown only when the promotion has a link
            if (!description.isNullOrEmpty()) {
                Image(
                    painter = painterResource(CommonIcons.infoDetails),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(themeColors().cardContent),
                )
            }
        }
    }
}
