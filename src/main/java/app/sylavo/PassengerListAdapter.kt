/*
 * RecyclerView adapter that renders passenger row models and reports edit and remove taps as click
 * events through a callback. The list is replaced wholesale by submitItems, and each bind wires
 * listeners for that row's position and logs an analytics event on each tap.
 */
package app.sylavo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.OptionPassengerEditListitemTap
import app.analytics.PassengerRemoveIconTap
import androidx.recyclerview.widget.RecyclerView
import app.tracking.logEvent
import app.util.setAccessibilityLabel
import app.util.setDoubleTapAction
import databinding.PassengerItemBinding
import events.ClickEvent
import resources.StringRes as OptionsStrings
import views.setIconVisible
import extensions.setVisible

internal class PassengerListAdapter(private val onClick: (ClickEvent) -> Unit) :
    RecyclerView.Adapter<PassengerListAdapter.PassengerViewHolder>() {

    /**
     * Owned by the adapter and replaced only through submitItems.
     */
    private val items = ArrayList<PassengerItem>()

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(items[position], position, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val binding = PassengerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassengerViewHolder(binding)
    }

    /**
     * Copies the new list and redraws every row, because no diffing is done.
     */
    fun submitItems(newItems: List<PassengerItem>) {
        items.clear()
        items += newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class PassengerViewHolder(private val binding: PassengerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The position comes from onBindViewHolder and is baked into the listeners, so rows must
         * be rebound whenever order changes.
         */
        fun bind(item: PassengerItem, position: Int, onClick: (ClickEvent) -> Unit) {
            with(binding) {
                icon.setImageResource(item.icon)
                title.setText(item.titleText.resolve(itemView.context))
                subtitle.setText(item.subtitleText.resolve(itemView.context))
                subtitle.setVisible(item.subtitleTextVisible)

                // The edit listener is installed only when the row model has an edit event; the
                // event sent is rebuilt from the bound position.
                if (item.onEditClick != null) {
                    itemView.setOnClickListener {
                        onClick(TimePickerConfig.EditPassenger(position))
                        logEvent(OptionPassengerEditListitemTap)
                    }
                    itemView.setClickable()
                } else {
                    // Holders are recycled, so the listener and clickability left by an earlier
                    // editable row must be cleared here.
                    itemView.setOnClickListener(null)
                    itemView.setNotClickable()
                }

                iconRemove.setIconVisible(item.removeIconVisible)
                // Set on every bind, while its visibility comes from the row model.
                iconRemove.setOnClickListener {
                    onClick(TimePickerConfig.RemovePassenger(position))
                    logEvent(PassengerRemoveIconTap)
                }

                // Gives accessibility services a spoken label and a double-tap action description
                // for the row.
                itemView.setDoubleTapAction(itemView.context.getString(OptionsStrings.editPassengerAction))
                itemView.setAccessibilityLabel(OptionsStrings.passengerItemLabel)
            }
        }
    }
}
