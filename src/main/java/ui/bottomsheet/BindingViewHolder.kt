package ui.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import databinding.NavigationItemBinding

/**
 * A ViewHolder that holds a binding.
 *
 * @param binding The binding to hold.
 */
class BindingViewHolder(val binding: NavigationItemBinding) : RecyclerView.ViewHolder(binding.root)
