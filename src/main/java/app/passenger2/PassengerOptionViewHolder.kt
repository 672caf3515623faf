/*
 * Binds one passenger option row to its title, icon and switch, plus a subtitle and an HTML
 * description for extended options. Tapping anywhere on the row flips the switch. Every switch
 * change shows or hides the description and reports the current item and its state to the
 * callback.
 */
package app.passenger2

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.booking.passenger.PassengerRow
import app.databinding.ItemPassengerOptionBinding
import extensions.setTextRef
import app.ui.extensions.setVisibleOrGone
import app.util.isAccessibilityEnabled

internal class PassengerOptionViewHolder(
    private val binding: ItemPassengerOptionBinding,
    private val onItemClicked: (item: PassengerRow.OptionRow, isSelected: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: PassengerRow.OptionRow

    init {
        itemView.setOnClickListener { toggleSwitch(it) }
        // Marks the title as the switch's accessibility label.
        binding.titleTextView.setLabelFor(binding.switchMaterial.id)
        binding.switchMaterial.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    private fun toggleSwitch(view: View) {
        binding.switchMaterial.isChecked = !binding.switchMaterial.isChecked
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.description setVisibleOrGone (item is PassengerRow.OptionRow.ExtendedOption && isChecked)
        onItemClicked(item, isChecked)
    }

    fun bind(item: PassengerRow.OptionRow) {
        // item must be set before the switch is touched below, because a change fires
        // onSwitchChanged, which reads it.
        this.item = item

        binding.titleTextView.setTextRef(item.title)
        binding.icon.setImageResource(item.icon)

        // Setting a differing value fires the checked-change listener, so binding a recycled row
        // also reports the new item's state to the callback.
        if (binding.switchMaterial.isChecked != item.isChecked) binding.switchMaterial.isChecked = item.isChecked

        val isExtendedOption = item is PassengerRow.OptionRow.ExtendedOption
        if (isExtendedOption) {
            binding.subtitle.setTextRef(item.subtitle)
            val spanned = item.description.toSpanned(binding.description.context)
            // With accessibility enabled the links keep their original styling; otherwise their
            // underline is removed.
            binding.description.text =
                if (binding.description.isAccessibilityEnabled) spanned else spanned.buildLinkSpannable()
            binding.description.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.subtitle setVisibleOrGone isExtendedOption
        binding.description setVisibleOrGone (isExtendedOption && item.isChecked)
    }
}
