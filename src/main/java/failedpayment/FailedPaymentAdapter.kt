package failedpayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.ClickEvent
import databinding.RideItemBinding
import extensions.setText
import extensions.setVisible
import java.util.LinkedList

/**
 * View adapter for the RecyclerView.
 * @param onItemClick Called with the click event of the clicked element.
 */
internal class FailedPaymentAdapter(
    private val onItemClick: (ClickEvent) -> Unit
) : RecyclerView.Adapter<FailedPaymentAdapter.ViewHolder>() {

    /** The items shown by this adapter. */
    private var items: List<FailedPaymentListItem> = emptyList()

    /** The view holder class for this adapter that holds a [RideItemBinding]. */
    class ViewHolder(val binding: RideItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Click handler for a whole item, which calls [onItemClick] with the item's click event.
     * @param listItem The item that is currently clicked.
     * @param view The clicked view.
     */
    private fun onItemClicked(listItem: FailedPaymentListItem, view: View) {
        onItemClick.invoke(listItem.itemClickEvent)
    }

    /**
     * Click handler for the more button, which calls [onItemClick].
     * @param clickEvent The click event of the more button.
     * @param view The clicked view.
     */
    private fun onMoreClicked(clickEvent: ClickEvent, view: View) {
        onItemClick.invoke(clickEvent)
    }

    /**
     * Used in [onBindViewHolder] to set a text to a text view or hide it if the text is null.
     * @param view The view to set text or hide.
     * @param text The text to set or null.
     */
    private fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.setVisible(text != null)
        view.setText(text)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method updates the contents of the
     * ViewHolder based to reflect the item at the given position.
     * @param holder The holder to update.
     * @param position The position to grab the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The listener is replaced on every bind, so a recycled holder reports its current item.
        holder.itemView.setOnClickListener { onItemClicked(item, it) }

        item.moreButtonClickEvent?.let {
            holder.binding.moreButton.setOnClickListener { view -> onMoreClicked(it, view) }
        }

        holder.binding.headline.setText(item.headline)
        // poll returns null once the copy is empty, so missing subtitles hide their views and any
        // beyond four are dropped. With two subtitles, views 1 and 2 show and 3 and 4 are hidden.
        val subs = LinkedList(item.subtitles)
        setTextOrHide(holder.binding.subtitle1, subs.poll())
        setTextOrHide(holder.binding.subtitle2, subs.poll())
        setTextOrHide(holder.binding.subtitle3, subs.poll())
        setTextOrHide(holder.binding.subtitle4, subs.poll())
        holder.binding.moreButton.setVisible(item.moreButtonClickEvent != null)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     * @return The total number of items in this adapter.
     */
    override fun getItemCount() = items.size

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item. The ViewHolder
     * is created with an inflated [RideItemBinding].
     * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the view itself.
        return ViewHolder(RideItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Sets new items on this adapter and notifies the view.
     * @param newItems The new items for this view.
     */
    fun setItems(newItems: List<FailedPaymentListItem>) {
        // Copied so that later changes to the caller's list do not alter what is shown between
        // notifications.
        items = newItems.toList()
        // Rebinds every row; no per-item diff is computed.
        notifyDataSetChanged()
    }
}
