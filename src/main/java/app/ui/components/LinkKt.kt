/*
 * Shows text in the theme's link color. It is clickable only when a handler is given, and it is
 * underlined only while Android accessibility is enabled.
 */
package app.ui.components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import colortheme.getThemeColors

@Composable
fun Link(
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val textStyle = MaterialTheme.typography.button
    // The underline is decided each time this composes, so switching accessibility on or off does
    // not trigger a recomposition by itself.
    val textStyleWithUnderline = if (LocalContext.current.isAccessibilityEnabled()) {
        textStyle.copy(
            textDecoration = TextDecoration.Underline
        )
    } else textStyle

    Text(
        text = text,
        modifier = if (onClick != null) {
            // When onClick is null the caller's modifier is passed through unchanged, so the text
            // is neither clickable nor focusable.
            modifier.clickable(onClick = onClick)
        } else {
            modifier
        },
        color = getThemeColors().link,
        style = textStyleWithUnderline,
    )
}

/**
 * "accessibility" is the Context.ACCESSIBILITY_SERVICE name, and isEnabled is true while any
 * accessibility service is running.
 */
private fun Context.isAccessibilityEnabled(): Boolean =
    (getSystemService("accessibility") as AccessibilityManager).isEnabled
