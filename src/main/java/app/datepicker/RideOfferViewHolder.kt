/*
 * Fills one ride offer row and reports taps on it through onItemClicked. bind writes the offer's
 * texts, sets accessibility hints and the click listener, then builds a nested list of hops. That
 * list uses a grid whose span count is the offer's totalDuration, and each hop takes as many
 * columns as its own duration. For example, with hops of 10 and 20 and a total of 30, they fill
 * one third and two thirds of the row.
 */
package app.datepicker

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RideOfferItemBinding
import extensions.setText
import app.resources.R
import app.ride.RideOffer
import app.ride.totalDuration
import app.ride.transportNames
import app.util.setAccessibilityLabel
import app.util.setDoubleTapAction

internal class RideOfferViewHolder(
    private val binding: RideOfferItemBinding,
    private val onItemClicked: (RideOffer) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RideOffer) {
        with(itemView) {
            setAccessibilityLabel(R.string.ride_offer_accessibility_label)
            setDoubleTapAction(context.getString(R.string.ride_offer_double_tap_action))
            // The listener is replaced on every bind, so a recycled row reports its current offer.
            setOnClickListener { onItemClicked(item) }
        }
        with(binding) {
            startTimeTextView.setText(item.startTimeText)
            durationTextView.setText(item.durationText)
            priceTextView.setText(item.fareText)
            transportNamesTextView.text = item.transportNames
            walkDurationTextView.setText(item.walkDurationText)
            changeNumTextView.setText(item.changeNumText)

            hopsRecycler.apply {
                // A new adapter is created on each bind from this offer's hops.
                adapter = SelectionAdapter(item.hops)
                // This suppresses layout and scroll calls on the inner list.
                suppressLayout(true)
                // GridLayoutManager throws if the span count is below 1, so totalDuration must be
                // at least 1.
                layoutManager = GridLayoutManager(itemView.context, item.totalDuration).also {
                    it.spanSizeLookup = RideOfferSpanSizeLookup(item)
                }
            }

        }
    }

    // Each hop spans as many grid columns as its duration.
    private class RideOfferSpanSizeLookup(
        private val item: RideOffer,
    ) : SpanSizeLookup() {
        /**
         * position indexes item.hops, the same list given to SelectionAdapter. A span size larger
         * than the span count makes GridLayoutManager throw.
         */
        override fun getSpanSize(position: Int): Int {
            return item.hops[position].duration
        }
    }
}
