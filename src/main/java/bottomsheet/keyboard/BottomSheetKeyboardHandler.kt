/*
 * Hides the software keyboard and suspends until the observed visibility state reports it gone, so
 * later steps run only after the keyboard has closed.
 */
package bottomsheet.keyboard

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.first

internal class BottomSheetKeyboardHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val isKeyboardVisible: State<Boolean>
) {
    private suspend fun awaitKeyboardDismissed() {
        // snapshotFlow emits the current value first, so this returns at once if the keyboard is
        // already hidden.
        snapshotFlow { isKeyboardVisible.value }.first { !it }
    }

    suspend fun hideKeyboard() {
        // When the keyboard is not visible, both hiding and waiting are skipped.
        if (isKeyboardVisible.value) {
            keyboardController?.hide()
            awaitKeyboardDismissed()
        }
    }
}
