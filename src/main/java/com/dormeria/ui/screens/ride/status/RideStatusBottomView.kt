/*
 * Bottom panel of the ride status screen that shows a details button, alone or next to a done or
 * ticket button, depending on the ViewState. The click setters only forward to the inflated
 * buttons. setViewState toggles visibility and, in the two-button states, points the details
 * button's end at the start of the shown partner.
 */
package com.dormeria.ui.screens.ride.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import databinding.RideStatusBottomBinding
import extensions.setVisible

class RideStatusBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the buttons are children of this ConstraintLayout and
     * the ConstraintSet calls below can reach them.
     */
    private val binding = RideStatusBottomBinding.inflate(LayoutInflater.from(context), this)

    fun setOnDetailsClickListener(listener: OnClickListener) {
        binding.detailsButton.setOnClickListener(listener)
    }

    fun setOnDoneClickListener(listener: OnClickListener) {
        binding.doneButton.setOnClickListener(listener)
    }

    fun setOnTicketClickListener(listener: OnClickListener) {
        binding.ticketButton.setOnClickListener(listener)
    }

    /**
     * Each branch sets all three visibilities, but only the two-button branches change
     * constraints, so Empty and Details keep the last end connection that was applied.
     */
    fun setViewState(view: ViewState) {
        when (view) {
            ViewState.Empty -> {
                binding.doneButton.setVisible(false)
                binding.detailsButton.setVisible(false)
                binding.ticketButton.setVisible(false)
            }
            ViewState.Details -> {
                binding.doneButton.setVisible(false)
                binding.detailsButton.setVisible(true)
                binding.ticketButton.setVisible(false)
            }
            ViewState.DetailsWithDone -> {
                binding.doneButton.setVisible(true)
                binding.detailsButton.setVisible(true)
                binding.ticketButton.setVisible(false)
                // Connect the end (7) of the details button to the start (6) of the done button
                ConstraintSet()
                    .also { c -> c.clone(this) }
                    .apply {
                        // Works on a clone of this layout's current constraints, so applyTo
                        // changes this one connection and keeps the rest.
                        connect(binding.detailsButton.id, 7, binding.doneButton.id, 6)
                    }.also { c -> c.applyTo(this) }
            }
            ViewState.DetailsWithTicket -> {
                binding.doneButton.setVisible(false)
                binding.detailsButton.setVisible(true)
                binding.ticketButton.setVisible(true)
                // Connect the end (7) of the details button to the start (6) of the ticket button
                ConstraintSet()
                    .also { c -> c.clone(this) }
                    .apply {
                        // Same clone, connect and apply steps as above, aimed at the ticket
                        // button.
                        connect(binding.detailsButton.id, 7, binding.ticketButton.id, 6)
                    }.also { c -> c.applyTo(this) }
            }
        }
    }

    /**
     * These aliases share one listener slot per button, so a later call replaces the earlier
     * listener.
     */
    fun setOnDetailsClicked(listener: OnClickListener) = setOnDetailsClickListener(listener)
    fun setOnDoneClicked(listener: OnClickListener) = setOnDoneClickListener(listener)
    fun setOnTicketClicked(listener: OnClickListener) = setOnTicketClickListener(listener)
    fun setMode(mode: ViewState) = setViewState(mode)

    enum class ViewState {
        Empty, Details, DetailsWithDone, DetailsWithTicket
    }
}
