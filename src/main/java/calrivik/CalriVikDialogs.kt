/*
 * Helpers for the shop screen. newInstance returns a CalriVikFragment holding the given ride id.
 * createDialog shows an alert that lists each DialogItem's label, resolved against the context.
 */
package calrivik

import alerts.AlertDialogBuilder
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import text.TextRef

fun newInstance(rideId: String?): Fragment =
    CalriVikFragment().apply { rideIdArg = rideId }

internal fun Fragment.createDialog(
    title: TextRef,
    items: List<DialogItem>,
    message: TextRef? = null
): AlertDialog = AlertDialogBuilder(requireContext()).apply {
    setTitle(title.resolve(context))
    message?.resolve(context)?.let { setMessage(it) }
    // The tapped index i points back into items, so tapping a row runs the action of the item
    // whose label sits at that position.
    setItems(items.toLabels(context)) { _: DialogInterface, i: Int ->
        items[i].action()
    }
}.show()

private fun List<DialogItem>.toLabels(context: Context): Array<String> =
    map { it.label }.map { it.resolve(context) }.toTypedArray()
