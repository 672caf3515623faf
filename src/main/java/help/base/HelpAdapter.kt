/*
 * Renders help items as rows of icon and text, where a click calls the item's onClick; ListAdapter
 * diffs each new list through DiffCallback.
 */
package help.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.feature.help.databinding.HelpItemBinding

class HelpAdapter : ListAdapter<BaseHelpItem, HelpAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(HelpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: HelpItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseHelpItem) {
            binding.iconView.setImageResource(item.icon)
            binding.titleView.setText(item.text)
            // The listener is replaced on each bind, so a recycled row calls only its current
            // item.
            binding.root.setOnClickListener { item.onClick() }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<BaseHelpItem>() {
        /**
         * Items count as the same by text alone, so two items with equal text are treated as one.
         */
        override fun areItemsTheSame(oldItem: BaseHelpItem, newItem: BaseHelpItem): Boolean =
            oldItem.text == newItem.text

        /**
         * onClick is not compared, so an item that differs only in its handler is not rebound and
         * keeps the old listener.
         */
        override fun areContentsTheSame(oldItem: BaseHelpItem, newItem: BaseHelpItem): Boolean =
            oldItem.icon == newItem.icon && oldItem.text == newItem.text
    }
}
