/*
 * Shows ride detail rows, each an icon, a label and a value, in a RecyclerView. submitItems
 * replaces the adapter's own list and redraws every row, and onBindViewHolder hands each item to
 * its holder to draw.
 */
package app.ride2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.RideDetailItemBinding
import extensions.setTextRef

internal class RideDetailsAdapter : RecyclerView.Adapter<RideDetailsAdapter.ViewHolder>() {
    private val items = mutableListOf<RideDetailsItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RideDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount() = items.count()

    /**
     * Copies newItems into the held list, so later changes to the caller's list stay unseen until
     * it is submitted again.
     */
    fun submitItems(newItems: List<RideDetailsItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: RideDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RideDetailsItem) {
            // The start slot puts the icon before the label: on the left in left-to-right layouts
            // and on the right in right-to-left ones.
            binding.labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(itemView.resources, item.icon, null),
                null,
                null,
                null
            )

            binding.labelTextView.setTextRef(item.primaryText)
            binding.valueTextView.setTextRef(item.secondaryText)
        }
    }
}
