/*
 * Shows schedule departures in a RecyclerView. Each row binds an icon, the scheduled and current
 * departure times, an optional platform, a line name and a direction from a ScheduleItem. It also
 * sets one content description for the whole row, built from the same values. updateItems swaps in
 * a new list and rebinds every visible row.
 */
package ride.stations.schedules

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStationScheduleBinding
import resources.R

class StationScheduleAdapter : RecyclerView.Adapter<StationScheduleAdapter.ScheduleViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until updateItems is first called.
     */
    private var items: List<ScheduleItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val binding = ItemStationScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: ScheduleViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    fun updateItems(newItems: List<ScheduleItem>) {
        this.items = newItems
        // There is no diffing, so the whole data set is marked changed and every visible row is
        // rebound.
        notifyDataSetChanged()
    }

    class ScheduleViewHolder(private val binding: ItemStationScheduleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScheduleItem) {
            binding.icon.setImageResource(item.icon)
            binding.scheduledDeparture.text = item.scheduledDeparture
            // Null optional fields are written as an empty string or a transparent colour instead
            // of being skipped. Holders are recycled, so skipping them would leave a previous
            // row's values in place.
            binding.currentDeparture.text = item.currentDeparture ?: ""
            binding.currentDeparture.setTextColor(ContextCompat.getColor(itemView.context, item.currentTimeColor ?: android.R.color.transparent))
            // The platform value is inserted into a formatted label and is not shown raw.
            binding.platform.text = item.platform?.let { itemView.resources.getString(R.string.p3_ptschedule_platform, it) } ?: ""
            binding.name.text = item.name
            binding.direction.text = item.direction
            itemView.contentDescription = buildContentDescription(
                context = itemView.context,
                name = item.name,
                direction = item.direction,
                scheduledDeparture = item.scheduledDeparture,
                currentDeparture = item.currentDeparture,
                platform = item.platform
            )
        }

        /**
         * Joins a general phrase (name, direction, scheduled time) with optional current-departure
         * and platform phrases using single spaces. A missing phrase becomes an empty string, but
         * its separating spaces stay in the text.
         */
        private fun buildContentDescription(
            context: Context,
            name: String,
            direction: String,
            scheduledDeparture: String,
            currentDeparture: String?,
            platform: String?
        ): String {
            val stringItems = context.getString(R.string.p3_ptschedule_general_contentdescription, name, direction, scheduledDeparture)
            val currentDepartureText = currentDeparture?.let { context.getString(R.string.p3_ptschedule_current_departure_contentdescription, it) }.orEmpty()
            val platformText = platform?.let { context.getString(R.string.p3_ptschedule_platform_contentdescription, it) }.orEmpty()
            return "$stringItems $currentDepartureText $platformText"
        }

    }
}
