package colortheme

import androidx.compose.material.Typography

/**
 * The Material 2 text styles IokiTheme hands to MaterialTheme.
 */
internal val typography = Typography()
