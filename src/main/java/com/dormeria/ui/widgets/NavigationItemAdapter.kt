/*
 * Binds a fixed list of navigation entries to rows inflated from NavigationItemBinding, reporting
 * row clicks through a callback. Visibility is expressed as a view type: hidden entries get rows
 * whose height is set to zero at creation, so they stay in the list but take no space. updateItem
 * changes an entry in place and notifies its position. That rebinds the row and, when visibility
 * flips, makes RecyclerView use a holder of the other type.
 */
package com.dormeria.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.util.setAccessibilityLabel
import ui.bottomsheet.BindingViewHolder
import ui.bottomsheet.ProfileMenuItem
import databinding.NavigationItemBinding
import resources.StringRes

internal class NavigationItemAdapter(
    private val items: List<NavigationViewItem>,
    private val onNavigationItemClickListener: (NavigationViewItem) -> Unit
) : RecyclerView.Adapter<BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            root.setOnClickListener { onNavigationItemClickListener(item) }

            root.setAccessibilityLabel(StringRes.menuItemAccessibilityLabel)
            drawable.setImageResource(item.drawableRes)
            label.setText(item.textRes)
            notificationDot.visibility = if (item.notificationDot) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = NavigationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Height is set only here, so holders of the visible type keep the height from the layout.
        if (viewType == UI_TYPE_HIDDEN) {
            binding.root.updateLayoutParams {
                height = 0
            }
        }

        return BindingViewHolder(binding)
    }

    /**
     * An id that is not in the list changes nothing and notifies nothing.
     */
    fun updateItem(itemId: ProfileMenuItem, visible: Boolean, notificationDot: Boolean) {
        val index = items.indexOfFirst { it.id == itemId }
        if (index != -1) {
            items[index].apply {
                this.visible = visible
                this.notificationDot = notificationDot
            }
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Changing visible changes the view type, which is what moves a row between full and zero
        // height.
        return if (items[position].visible) UI_TYPE_VISIBLE else UI_TYPE_HIDDEN
    }

    private companion object {
        // hidden items get their own view type so that their height can be set to 0
        private const val UI_TYPE_VISIBLE = 0
        private const val UI_TYPE_HIDDEN = -1
    }
}
