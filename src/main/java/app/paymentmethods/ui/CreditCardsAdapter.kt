/*
 * Binds CreditCardItem rows into a RecyclerView and handles card deletion. setItems swaps the
 * whole list and rebinds every row. Tapping an enabled delete button logs an event and opens a
 * confirmation dialog. Its positive button logs the event and runs the item's onDeleteClicked. Its
 * negative button logs the event and dismisses the dialog.
 */
package app.paymentmethods.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CreditCardDeleteCtaTap
import app.analytics.DialogCancelCtaTapEvent
import app.analytics.DialogDeleteCtaTapEvent
import app.tracking.logEvent
import app.util.setAccessibilityLabel
import app.util.setContentDescription
import databinding.ItemCreditCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes
import text.TextRef
import extensions.setTextRef

class CreditCardsAdapter : RecyclerView.Adapter<CreditCardViewHolder>() {

    /**
     * Replaced only by setItems and held by reference, not copied.
     */
    private var items: List<CreditCardItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditCardViewHolder {
        val binding = ItemCreditCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CreditCardViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {

        val item = items[position]

        holder.binding.textView.setTextRef(item.text)
        holder.binding.subTextView.setTextRef(item.subText)

        // The row is announced as "text, subText", formatted with "%s, %s".
        holder.itemView.setContentDescription(
            TextRef.CREATOR.ofString("%s, %s", item.text, item.subText)
        )

        holder.itemView.setAccessibilityLabel(StringRes.creditCardAccessibilityLabel)

        holder.binding.deleteButton.isEnabled = item.isDeleteEnabled
        holder.binding.iconImageView.setImageResource(item.iconRes)
        // The listener is cleared in the else branch because holders are recycled. Without that, a
        // disabled row could keep an earlier item's delete listener.
        if (item.isDeleteEnabled) {
            holder.binding.deleteButton.setOnClickListener { showDeleteDialog(item, it) }
        } else {
            holder.binding.deleteButton.setOnClickListener(null)
        }
    }

    fun setItems(data: List<CreditCardItem>) {
        items = data
        // Every row rebinds, since no change ranges are computed.
        notifyDataSetChanged()
    }

    private fun showDeleteDialog(item: CreditCardItem, view: View) {
        logEvent(CreditCardDeleteCtaTap)
        // The dialog message puts the card's resolved text into the delete message string.
        MaterialAlertDialogBuilder(view.context)
            .setTitle(StringRes.deleteCardDialogTitle)
            .setMessage(view.context.getString(StringRes.deleteCardDialogMessage, item.text.resolve(view.context)))
            .setPositiveButton(StringRes.delete) { _, _ -> confirmDelete(item) }
            .setNegativeButton(StringRes.cancel) { dialog: DialogInterface, _: Int -> dismissDialog(dialog) }
            .show()
    }

    private fun confirmDelete(item: CreditCardItem) {
        logEvent(DialogDeleteCtaTapEvent)
        // The adapter never removes the card itself; the list changes only when setItems is next
        // called.
        item.onDeleteClicked()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        logEvent(DialogCancelCtaTapEvent)
        dialog.dismiss()
    }
}
