/*
 * Gives MaterialAlertDialogBuilder a second name; both name one class.
 */
package alerts

import com.google.android.material.dialog.MaterialAlertDialogBuilder

typealias AlertDialogBuilder = MaterialAlertDialogBuilder
