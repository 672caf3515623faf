/*
 * Builds a fixed vertical list of text rows at construction. The caller then fills, hides,
 * highlights and sets clicks on each row separately. Each setter updates only its own rows, so
 * other rows keep their content until set again.
 */
package app.itinerary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The ride's stops in trip order: origin, walk to the pickup, pickup, shuttle, dropoff, walk to the
 * destination, destination. Origin and destination rows show only when set; the row of the stop
 * the ride is heading to or waiting at is activated.
 */
class ItineraryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows are added to the layout as these fields initialize, so declaration order is display
     * order. Every row starts hidden.
     */
    private val originRow = addRow()
    private val routeToPickupRow = addRow()
    private val pickupRow = addRow()
    private val shuttleRow = addRow()
    private val dropoffRow = addRow()
    private val routeToDestinationRow = addRow()
    private val destinationRow = addRow()

    init {
        orientation = VERTICAL
    }

    private fun addRow(): TextView = TextView(context).also {
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Joins the non-empty time and location with two spaces. Example: time "10:05" with an empty
     * location shows just "10:05". A null item hides the row and clears its text.
     */
    private fun TextView.show(item: ItineraryItem?) {
        visibility = if (item == null) View.GONE else View.VISIBLE
        text = item?.let { listOf(it.time, it.location).filter { part -> part.isNotEmpty() }.joinToString("  ") }
    }

    /**
     * Hides the row when the item or its walking text is null or empty.
     */
    private fun TextView.showWalk(item: ItineraryItem?) {
        val walkingText = item?.walkingText ?: ""
        visibility = if (walkingText.isEmpty()) View.GONE else View.VISIBLE
        text = walkingText
    }

    fun setOrigin(item: ItineraryItem?) = originRow.show(item)

    /**
     * The same pickup item fills the pickup row and the walk row above it.
     */
    fun setPickup(item: ItineraryItem) {
        pickupRow.show(item)
        routeToPickupRow.showWalk(item)
    }

    /**
     * The dropoff item also supplies the walk from dropoff to destination.
     */
    fun setDropoff(item: ItineraryItem) {
        dropoffRow.show(item)
        routeToDestinationRow.showWalk(item)
    }

    fun setDestination(item: ItineraryItem?) = destinationRow.show(item)

    fun setShuttleName(name: String?) {
        shuttleRow.visibility = if (name == null) View.GONE else View.VISIBLE
        shuttleRow.text = name
    }

    /**
     * The status decides which row is active, and at most one is. A null or unlisted status clears
     * all four. Origin and walk rows are never activated.
     */
    fun setRideProgress(status: RideStatus?) {
        pickupRow.isActivated = status == RideStatus.MovingToPickup || status == RideStatus.ArrivedAtPickup
        shuttleRow.isActivated = status == RideStatus.MovingToDropoff
        dropoffRow.isActivated = status == RideStatus.ArrivedAtDropoff
        destinationRow.isActivated = status == RideStatus.DroppedOff
    }

    fun setOnRouteToPickupClicked(onClick: () -> Unit) = routeToPickupRow.setOnClickListener { onClick() }

    fun setOnRouteToDestinationClicked(onClick: () -> Unit) = routeToDestinationRow.setOnClickListener { onClick() }

    fun setOnPickupClicked(onClick: () -> Unit) = pickupRow.setOnClickListener { onClick() }

    fun setOnDropoffClicked(onClick: () -> Unit) = dropoffRow.setOnClickListener { onClick() }

    fun setOnShuttleClicked(onClick: () -> Unit) = shuttleRow.setOnClickListener { onClick() }
}
