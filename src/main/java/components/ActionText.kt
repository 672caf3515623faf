package components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text that acts as a button; onRetry runs on each tap.
 */
@Composable
fun ActionText(
    text: String,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) = TextButton(onClick = onRetry, modifier = modifier) {
    Text(text)
}
