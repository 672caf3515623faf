/*
 * DiffUtil.Callback base over two list snapshots. Positions index into them, and subclasses decide
 * identity with isSameItem and, for items judged the same, display equality with isSameContent.
 */
package com.dormeria.ui.utils

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<I>(
    private val old: List<I>,
    private val new: List<I>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameItem(old[oldItemPosition], new[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameContent(old[oldItemPosition], new[newItemPosition])
    }

    override fun getNewListSize() = new.size

    override fun getOldListSize() = old.size

    abstract fun isSameItem(oldItem: I, newItem: I): Boolean

    abstract fun isSameContent(oldItem: I, newItem: I): Boolean
}
