package components

import androidx.compose.runtime.Composable
import app.R
import app.ui.components.TopAppBar

/**
 * Title bar whose navigation button shows a close icon when isCloseable and a back arrow
 * otherwise; both call onBackPressed.
 */
@Composable
fun TopBar(
    title: String,
    isCloseable: Boolean,
    onBackPressed: () -> Unit,
) = TopAppBar(
    title = title,
    navigationIcon = if (isCloseable) R.drawable.ic_close else R.drawable.ic_back,
    navigationIconContentDescription = if (isCloseable) R.string.close else R.string.accessibility_back_icon,
    onBackClick = onBackPressed,
)
