/*
 * Shows passenger type rows in a RecyclerView, each with an icon and a label made from the title
 * and an optional subtitle. Callers pass each new list to updateItems, which diffs it against the
 * current list with PassengerTypeDiffCallback, swaps the list in and dispatches only the changes.
 * onBindViewHolder then reads the stored list by position.
 */
package app.passenger

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.booking.passenger.PassengerRow.PassengerItem
import app.databinding.PassengerTypeItemBinding
import text.TextRef

internal class PassengerTypeAdapter : RecyclerView.Adapter<PassengerTypeAdapter.PassengerTypeViewHolder>() {

    private var items: List<PassengerItem> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassengerTypeViewHolder(
            PassengerTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PassengerTypeViewHolder, position: Int) =
        with(items[position]) {
            // option is used as a drawable resource id.
            holder.binding.icon.setImageResource(option)
            holder.binding.label.text = buildLabel(holder.itemView.context)
        }

    // Appends the subtitle in parentheses when there is one.
    private fun PassengerItem.buildLabel(context: Context): String {
        return if (subtitle != TextRef.EMPTY) {
            "${title2.resolve(context)} (${subtitle.resolve(context)})"
        } else {
            title2.resolve(context)
        }
    }

    /**
     * Ids are positions: the third row has id 2, whichever passenger type it shows.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<PassengerItem>) {
        // The diff has to run against the old list before it is replaced; dispatching afterwards
        // lets RecyclerView see the new size through getItemCount.
        val result = DiffUtil.calculateDiff(PassengerTypeDiffCallback(items, newItems))
        items = newItems
        result.dispatchUpdatesTo(this)
    }

    class PassengerTypeViewHolder(internal val binding: PassengerTypeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
