/*
 * Builds a single-choice dialog for picking a discount type but doesn't show it; the caller must
 * call show on the returned AlertDialog. A local index tracks the chosen row and is read by the
 * confirm button, and both buttons log an analytics event.
 */
package app.discount.ui

import app.analytics.PaymentBuyPCancelCtaTap
import app.analytics.PaymentBuyPConfirmCtaTap
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.tracking.AnalyticsFacade
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes

fun showDiscountTypeDialog(
    fragment: Fragment,
    discountTypeItems: List<PaymentMethodDialogData>,
    onItemSelected: (PaymentMethodDialogData) -> Unit,
): AlertDialog {
    return buildDiscountTypeDialog(
        fragment,
        discountTypeItems,
        onItemSelected
    )
}

private fun buildDiscountTypeDialog(
    fragment: Fragment,
    discountTypeItems: List<PaymentMethodDialogData>,
    onItemSelected: (PaymentMethodDialogData) -> Unit,
): AlertDialog {
    // Starts at 0, so the first item is preselected; the list therefore needs at least one entry
    // for the confirm button to index into.
    var selectedIndex = 0
    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
    builder
        .setTitle(StringRes.payment_development_type_title)
        .setSingleChoiceItems(
            discountTypeItems.map { it.text.resolve(builder.context) }.toTypedArray(),
            selectedIndex
        ) { _, which -> selectedIndex = which }
        .setPositiveButton(
            StringRes.payment_development_type_dialog_buy_button
        ) { _, _ ->
            AnalyticsFacade.logEvent(PaymentBuyPConfirmCtaTap)
            // Example: after the user taps the third row, selectedIndex is 2, so confirming passes
            // discountTypeItems[2].
            onItemSelected(discountTypeItems[selectedIndex])
        }
        .setNegativeButton(StringRes.dialog_button_negative) { _, _ ->
            AnalyticsFacade.logEvent(PaymentBuyPCancelCtaTap)
        }
    return builder.create()
}
