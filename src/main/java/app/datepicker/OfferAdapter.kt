/*
 * Lists RideOffer items in a RecyclerView. Each view holder is given a callback that passes the
 * tapped offer's id and trackEvent to onOfferClicked. submitOffers replaces the whole list and
 * redraws every row, with no diffing.
 */
package app.datepicker

import app.analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ride.RideOffer
import app.databinding.RideOfferItemBinding as RideOfferBinding

internal class OfferAdapter(
    private val onOfferClicked: (id: String, analyticsEvent: AnalyticsEvent?) -> Unit,
) : RecyclerView.Adapter<RideOfferViewHolder>() {

    /**
     * Starts empty, so the list shows zero rows until submitOffers is first called.
     */
    private var offers: List<RideOffer> = emptyList()

    override fun getItemCount(): Int = offers.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideOfferViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return RideOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run { RideOfferViewHolder(this) { onOfferClicked(it.id, it.trackEvent) } }
    }

    override fun onBindViewHolder(holder: RideOfferViewHolder, position: Int) {
        holder.bind(offers[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitOffers(newOffers: List<RideOffer>) {
        offers = newOffers
        // A full refresh rebinds all rows, even when only one offer changed.
        notifyDataSetChanged()
    }
}
