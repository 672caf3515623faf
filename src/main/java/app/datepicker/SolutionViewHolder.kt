/*
 * Renders one hop of a ride offer in a RecyclerView row. Setting the badge description only when a
 * transport name exists, it also toggles the shuffle icon and sets the transport icon, rotated for
 * DRT. It then paints the badge as a rounded rectangle in the transport's colour. Every other
 * property is reset on each bind, which matters because view holders are reused.
 */
package app.datepicker

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.feature.databinding.ItemSolutionHopBinding
import resources.StringRes
import app.ride.RideOffer
import com.dormeria.lib.api.models.ApiOfferedSolution

internal class SolutionViewHolder(
    private val binding: ItemSolutionHopBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: RideOffer.Hop,
        hideShuffle: Boolean,
    ) {
        // Set only when the hop has a transport name; otherwise this bind leaves the existing
        // description unchanged.
        item.transportName?.let { transportName ->
            binding.badge.contentDescription = itemView.context.getString(
                StringRes.transport_badge_description,
                transportName,
            )
        }

        binding.shuffle.isVisible = !hideShuffle
        binding.icon.setImageResource(item.transportTypeIcon)
        // DRT hops get the icon turned by 90 degrees; every other mode sets rotation back to 0.
        binding.icon.rotation =
            if (item.transportMode == ApiOfferedSolution.Hop.TransportMode.DRT) {
                90f
            } else {
                0f
            }
        // A new drawable is built on each bind, with the colour resource resolved through
        // ContextCompat.
        binding.badge.setImageDrawable(
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(
                    ContextCompat.getColor(
                        itemView.context,
                        item.transportTypeColor,
                    ),
                )
                // The 4 dp corner radius is converted to pixels, so a density of 2.0 gives 8 px.
                cornerRadius = 4 * itemView.resources.displayMetrics.density
            },
        )
    }
}
