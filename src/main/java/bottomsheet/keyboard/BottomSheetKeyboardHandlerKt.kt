/*
 * Builds a BottomSheetKeyboardHandler inside composition, reading the keyboard controller and the
 * IME window inset from composition locals.
 */
package bottomsheet.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@Composable
internal fun rememberBottomSheetKeyboardHandler(): BottomSheetKeyboardHandler {
    // Treats the keyboard as visible when the IME bottom inset is above 0 pixels.
    // rememberUpdatedState keeps one State object across recompositions, so a handler already
    // waiting sees the new value when the inset drops to 0.
    val isKeyboardVisible = rememberUpdatedState(
        WindowInsets.ime.getBottom(LocalDensity.current) > 0
    )
    // May be null, and the handler accepts a null controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    return BottomSheetKeyboardHandler(
        keyboardController = keyboardController,
        isKeyboardVisible = isKeyboardVisible
    )
}
