/*
 * Shows a replaceable list of SepaItem rows in a RecyclerView, inflating a SepaItemBinding for
 * each view holder. Calling setItems or submitItems swaps in the whole new list and redraws every
 * row. When a row is bound, its text, icon and click listeners are set from that item, and both
 * the action icon and the row itself invoke the item's onActionClicked callback.
 */
package app.payment.sepa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SepaItemBinding
import resources.StringRes
import app.util.setAccessibilityLabel
import views.TextFieldBindings

/**
 * Adapter to display SEPA items
 */
class SepaItemAdapter : RecyclerView.Adapter<SepaViewHolder>() {

	private var items = emptyList<SepaItem>()

	override fun onBindViewHolder(holder: SepaViewHolder, position: Int) {
		val item = items[position]

		with(holder.binding) {
			TextFieldBindings.setText(textView, item.text)
			action.setImageResource(item.actionIcon)
			// Listeners are reset on every bind, because recycled holders would otherwise keep the
			// previous item's callback.
			action.setOnClickListener { runPrimaryAction(item, it) }
		}

		// A tap anywhere on the row runs the same callback as the icon.
		holder.itemView.setOnClickListener { runSecondaryAction(item, it) }

		holder.itemView.setAccessibilityLabel(StringRes.SEPA_ITEM)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SepaViewHolder {
		val binding = SepaItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		return SepaViewHolder(binding)
	}

	fun setItems(newItems: List<SepaItem>) = submitItems(newItems)

	fun submitItems(newItems: List<SepaItem>) {
		items = newItems
		// Redraws all rows, since the old and new lists are not compared.
		notifyDataSetChanged()
	}

	private fun runPrimaryAction(
		item: SepaItem,
		view: View
	) {
		item.onActionClicked()
	}

	private fun runSecondaryAction(
		item: SepaItem,
		view: View
	) {
		item.onActionClicked()
	}
}
