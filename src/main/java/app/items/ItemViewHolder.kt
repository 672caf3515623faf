/*
 * Holds an item binding and gives its root view to RecyclerView.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemBinding

class ItemViewHolder(
    val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root)
