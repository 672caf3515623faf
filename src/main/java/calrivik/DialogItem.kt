package calrivik

import text.TextRef

/**
 * One row of a list dialog: its label and what a click on it does.
 */
data class DialogItem(
    val label: TextRef,
    val action: () -> Unit,
)
