/*
 * Lists PayPal accounts in a RecyclerView and diffs submitted lists by item id.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ui.binding.ItemBinding

/**
 * Shows each account's e-mail address; a tap passes the item on.
 */
internal class PaypalItemsAdapter(
    private val onItemClick: (PaypalItem) -> Unit,
) : ListAdapter<PaypalItem, ItemViewHolder>(PaypalItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.captionView.text = item.paypalAddress
        // The listener captures the item bound at this position, and rebinding replaces it.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    private object PaypalItemDiff : DiffUtil.ItemCallback<PaypalItem>() {
        /**
         * Same id means the same row, so a changed address updates that row in place. Contents
         * compare every field of the data class.
         */
        override fun areItemsTheSame(oldItem: PaypalItem, newItem: PaypalItem) = oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: PaypalItem, newItem: PaypalItem) = oldItem == newItem
    }
}
