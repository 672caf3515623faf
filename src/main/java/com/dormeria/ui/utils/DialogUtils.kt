/*
 * Builds and shows Material alert dialogs for a fragment, resolving each TextRef against the
 * builder's context. The single-choice dialog tracks the highlighted row locally and reports only
 * the row that is highlighted when the positive button is pressed. The simple list dialog runs the
 * tapped item's callback directly.
 */
package com.dormeria.ui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes
import text.TextRef

fun <T> Fragment.showSingleChoiceDialog(
    title: TextRef,
    items: List<T>,
    getItemText: (T) -> TextRef,
    onItemClicked: (T) -> Unit,
    onCancelClicked: () -> Unit,
    message: TextRef? = null,
    selectedIndex: Int = 0,
    positiveButtonText: TextRef = TextRef.fromResource(StringRes.dialogPositiveButton),
    negativeButtonText: TextRef = TextRef.fromResource(StringRes.dialogNegativeButton)
): AlertDialog {
    // An index out of range falls back to the first row, for example selectedIndex 5 with three
    // items preselects index 0.
    var selectedOptionIdx = if (selectedIndex >= 0 && selectedIndex < items.size) {
        selectedIndex
    } else {
        0
    }

    val dialog = MaterialAlertDialogBuilder(requireContext())
    dialog.setTitle(title.resolve(dialog.context))
    message?.resolve(dialog.context)?.apply { dialog.setMessage(this) }
    val titles = items.map { optionText ->
        getItemText(optionText).resolve(dialog.context)
    }
    // Titles keep the order of items, so the clicked index maps straight back into items.
    dialog.setSingleChoiceItems(titles.toTypedArray(), selectedOptionIdx) { _, idx ->
        selectedOptionIdx = idx
    }
    dialog.setPositiveButton(positiveButtonText.resolve(dialog.context)) { _, _ ->
         onItemClicked(items[selectedOptionIdx])
    }
    dialog.setNegativeButton(negativeButtonText.resolve(dialog.context)) { _, _ ->
        onCancelClicked()
    }
    return dialog.show()
}

fun Fragment.showSimpleListDialog(
    title: TextRef,
    items: List<SolmeLorItem>,
    message: TextRef? = null
): AlertDialog {
    val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    dialogBuilder.setTitle(title.resolve(dialogBuilder.context))
    message?.resolve(dialogBuilder.context)?.apply { dialogBuilder.setMessage(this) }
    // Labels keep the order of items, so the tapped index selects the matching item's callback.
    dialogBuilder.setItems(items.toLabelArray(dialogBuilder.context)) { _, index ->
        items[index].callback()
    }
    return dialogBuilder.show()
}

private fun List<SolmeLorItem>.toLabelArray(context: Context): Array<String?> {
    return map { it.text.resolve(context) }.toTypedArray()
}
