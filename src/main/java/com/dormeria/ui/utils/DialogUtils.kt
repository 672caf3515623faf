package com.dormeria.ui.utils

import android.content.Context
import androidx.appcompat.app.c_2
import androidx.fragment.app.Fragment
import h9.b_2
import resources.StringRes
import text.TextRef

/**
 * The choice is reported only on the positive button. Tapping a row only updates the tracked
 * index.
 */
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
): c_2 {
    // A negative or too-large selectedIndex, including any index when items is empty, falls back
    // to 0.
    var selectedOptionIdx = if (selectedIndex >= 0 && selectedIndex < items.size) {
        selectedIndex
    } else {
        0
    }

    val dialog = b_2(requireContext())
    dialog.u(title.resolve(dialog.b()))
    message?.resolve(dialog.b())?.apply { dialog.i(this) }
    val titles = items.map { optionText ->
        getItemText(optionText).resolve(dialog.b())
    }
    dialog.R(titles.toTypedArray(), selectedOptionIdx) { _, idx ->
        selectedOptionIdx = idx
    }
    // Reads the index at click time, so the last row tapped wins.
    dialog.P(positiveButtonText.resolve(dialog.b())) { _, _ ->
         onItemClicked(items[selectedOptionIdx])
    }
    dialog.J(negativeButtonText.resolve(dialog.b())) { _, _ ->
        onCancelClicked()
    }
    return dialog.x()
}

/**
 * The tapped position indexes straight back into items, so labels must stay in the same order.
 */
fun Fragment.showSimpleListDialog(
    title: TextRef,
    items: List<SolmeLorItem>,
    message: TextRef? = null
): c_2 {
    val dialogBuilder = b_2(requireContext())
    dialogBuilder.u(title.resolve(dialogBuilder.b()))
    message?.resolve(dialogBuilder.b())?.apply { dialogBuilder.i(this) }
    dialogBuilder.F(items.toLabelArray(dialogBuilder.b())) { _, index ->
        items[index].callback()
    }
    return dialogBuilder.x()
}

/**
 * Labels are resolved in list order, keeping each position aligned with its item.
 */
private fun List<SolmeLorItem>.toLabelArray(context: Context): Array<String?> {
    return map { it.text.resolve(context) }.toTypedArray()
}
