/*
 * Registers a field with Compose autofill: an AutofillNode joins the autofill tree, its window
 * bounds are refreshed on each layout pass, and focus changes request or cancel autofill for that
 * node.
 */
package app.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit) = composed {
    val context = LocalAutofill.current
    val handler = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
    LocalAutofillTree.current += handler
    onGloballyPositioned {
        handler.boundingBox = it.boundsInWindow()
    }.onFocusChanged {
        // Nothing happens until the first layout pass has set bounds and an autofill service is
        // present, so a focus change before that is ignored.
        if (handler.boundingBox != null && context != null) {
            if (it.isFocused) context.requestAutofillForNode(handler) else context.cancelAutofillForNode(handler)
        }
    }
}
