/*
 * Draws a list row followed by a thin gray divider inset 72dp from the start, and picks the
 * divider's top padding by measuring its own text. isSingleLine lays a string out as a Paragraph
 * at the width left over beside the row's padding, icon and optional trailing content, and reports
 * whether it takes exactly one line. The divider gets no top gap only when the title and any
 * subtitle each fit on one line.
 */
package privorio.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.compose.list.ListItem
import extensions.dpToPx

@Composable
fun ListItemWithDivider(
    mainText: String,
    subText: String?,
    icon: Int,
    modifier: Modifier = Modifier,
    trailing: @Composable (() -> Unit)? = null
) {
    Column {
        ListItem(
            modifier = modifier,
            icon = icon,
            subtitle = subText?.let { { Text(it) } },
            showDivider = true,
            trailing = trailing,
            title = { Text(mainText) }
        )

        // The trailing flag is passed so the measuring width shrinks by 50dp when trailing content
        // is shown.
        val mainTextIsOneLine = mainText.isSingleLine(trailing != null)
        val subTextIsOneLine = subText?.isSingleLine(trailing != null)
        // With no subtitle, subTextIsOneLine is null, so the comparison is written as == true and
        // the null case is covered by the subText == null check.
        val secondPaddingRequired = subText == null || subTextIsOneLine == true
        // Example: a title that wraps to two lines gives 12dp even when there is no subtitle.
        val paddingTop = if (mainTextIsOneLine && secondPaddingRequired) 0.dp else 12.dp

        Divider(
            modifier = Modifier.padding(
                top = paddingTop,
                start = 72.dp
            ),
            color = Color.Gray,
            thickness = 0.5.dp
        )
    }
}

/**
 * Measures with body2 for whatever string it is called on, and reads the screen width from the
 * configuration rather than from the row's actual layout size.
 */
@Composable
private fun String.isSingleLine(showTrailing: Boolean): Boolean {
    val configuration = LocalConfiguration.current
    val paddingHorizontal = 24.dp
    val iconSize = 64.dp
    val trailingSize = 50.dp
    // Width taken up beside the text by padding, icon and the optional trailing content
    val reservedWidth = paddingHorizontal + iconSize + (if (showTrailing) trailingSize else 0.dp)
    // Example: on a 411dp-wide screen without trailing content the limit is 411 − (24 + 64) =
    // 323dp, which dpToPx converts before it is truncated to an Int pixel width.
    return Paragraph(
        text = this,
        style = MaterialTheme.typography.body2,
        constraints = Constraints(
            maxWidth = (configuration.screenWidthDp - reservedWidth.value).dpToPx().toInt()
        ),
        density = LocalDensity.current,
        fontFamilyResolver = LocalFontFamilyResolver.current
    ).lineCount == 1
}
