/*
 * Lets an Activity choose the view its snackbars attach to.
 */
package ui.bottomsheet

import android.view.View

interface HostViewProvider {
    val hostView: View
}
