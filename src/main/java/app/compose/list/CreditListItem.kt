package app.compose.list

import androidx.compose.foundation.clickable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A credit package row: value as title, price as subtitle and a radio button showing the
 * selection. actionLabel names the click for accessibility services.
 */
@Composable
fun CreditListItem(
    title: String,
    subtitle: String,
    selected: Boolean,
    actionLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ListItem(
    modifier = modifier.clickable(onClickLabel = actionLabel, onClick = onClick),
    subtitle = { Text(subtitle) },
    trailing = { RadioButton(selected = selected, onClick = onClick) },
) {
    Text(title)
}
