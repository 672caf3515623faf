/*
 * Turns a BottomSheetBuilder DSL block into a BottomSheetDialog, either shown at once or returned
 * unshown, starting from a Context or from a Fragment's context. applyInsets prepares a dialog and
 * its content view for edge-to-edge drawing, fitting the view to the bottom through
 * EdgeToEdgeHelper.
 */
package ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.ui.insets.enableEdgeToEdge
import app.ui.insets.requireWindow

fun Context.showBottomSheet(block: BottomSheetBuilder.() -> Unit) {
    BottomSheetBuilder(this)
        .apply(block)
        .build()
        .show()
}

/**
 * requireContext throws when the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.showFragmentBottomSheet(block: BottomSheetBuilder.() -> Unit) {
    requireContext().showBottomSheet(block)
}

fun Context.createBottomSheet(block: BottomSheetBuilder.() -> Unit): BottomSheetDialog {
    return BottomSheetBuilder(this)
        .apply(block)
        .build()
}

fun Fragment.createFragmentBottomSheet(block: BottomSheetBuilder.() -> Unit): BottomSheetDialog {
    return requireContext().createBottomSheet(block)
}

fun applyInsets(dialog: Dialog, view: View) {
    configureWindow(dialog, view)
}

private fun configureWindow(dialog: Dialog, view: View) {
    // The two ancestors above the content view get fitsSystemWindows turned off so they do not pad
    // themselves for the system bars before the helper fits the view; the fit only takes effect on
    // commit.
    dialog.enableEdgeToEdge()

    (view.parent?.parent as? View)?.fitsSystemWindows = false
    (view.parent?.parent?.parent as? View)?.fitsSystemWindows = false

    val edgeToEdgeHelper = EdgeToEdgeHelper(dialog.requireWindow())

    edgeToEdgeHelper.fit(view) {
        FitParams.Bottom
    }
    edgeToEdgeHelper.commit()
}
