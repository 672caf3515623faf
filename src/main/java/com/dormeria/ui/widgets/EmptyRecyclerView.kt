package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler view that allows to watch over an empty view.
 * When there is no data to display to user, this view lets it's empty view
 * be displayed instead of itself.
 * To make this work an empty view has to be set via
 * [EmptyRecyclerView.setEmptyView].
 */
class EmptyRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var emptyView: View? = null
    /**
     * The same observer instance is kept so it can be unregistered from the adapter it was
     * registered on.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = EmptyViewObserver(this)

    private fun updateEmptyState() {
        // A missing adapter counts as empty, so the empty view is shown before any adapter is set.
        val isEmpty = adapter == null || adapter?.itemCount == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = getAdapter()
        super.setAdapter(adapter)

        // The observer moves from the old adapter to the new one, so at most one adapter updates
        // the empty state.
        oldAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        updateEmptyState()
    }

    /**
     * The visibility is applied at once. Later changes follow adapter notifications.
     */
    fun setEmptyView(view: View) {
        this.emptyView = view
        updateEmptyState()
    }

    private class EmptyViewObserver(
        private val recyclerView: EmptyRecyclerView
    ) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            recyclerView.updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            recyclerView.updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            recyclerView.updateEmptyState()
        }
    }
}
