/*
 * Shows passenger option rows in a RecyclerView and reports switch changes through the constructor
 * callback. bindItems diffs the current list against the new one and then applies the changes.
 * Each view holder forwards its clicks to the callback.
 */
package app.passenger2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.booking.passenger.PassengerRow
import app.databinding.ItemPassengerOptionBinding

internal class PassengerOptionAdapter(private val onPassengerOptionClicked: (item: PassengerRow.OptionRow, isChecked: Boolean) -> Unit) :
    RecyclerView.Adapter<PassengerOptionViewHolder>() {

    private var items = listOf<PassengerRow.OptionRow>()

    init {
        setHasStableIds(true)
    }

    fun bindItems(newItems: List<PassengerRow.OptionRow>) {
        // The diff must be computed before items is replaced, since it needs the old list, and
        // dispatching triggers binds that read the new one.
        val diffResult = DiffUtil.calculateDiff(
            PassengerOptionDiffCallback(old = items, new = newItems)
        )
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * Ids equal the adapter position, so an id names a slot rather than a particular row.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: PassengerOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerOptionViewHolder {
        val passengerViewBinding =
            ItemPassengerOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PassengerOptionViewHolder(passengerViewBinding) { item, isChecked ->
            onPassengerOptionClicked(item, isChecked)
        }
    }
}
