/*
 * Offers two ride actions. One pushes a mobile-ticket destination onto a Navigator. The other
 * starts a view intent for a Google Maps walking-directions URL between two coordinates. Each
 * public method only forwards to a private extension function.
 */
package app.di3

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.booking.state.TicketDestination
import app.navigation.Navigator
import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.ticketing.model.Ticket

object RideNavigation {

    fun showTicket(
        navigator: Navigator,
        name: String?,
        ticketId: TicketIdent
    ) {
        navigator.pushMobileTicket(name, ticketId)
    }

    fun openDirections(
        fragment: Fragment,
        origin: ApiLocation,
        destination: ApiLocation
    ) {
        fragment.launchMapsDirections(origin, destination)
    }

    private fun Navigator.pushMobileTicket(
        name: String?,
        ticketId: TicketIdent
    ) {
        // A null name becomes an empty string, so the ticket always gets a non-null name.
        navigateForward(TicketDestination(Ticket.MobileTicket(name.orEmpty(), ticketId)))
    }

    private fun Fragment.launchMapsDirections(
        origin: ApiLocation,
        destination: ApiLocation
    ) {
        // Coordinates are written as "lat,lng" through string templates. For example, latitude
        // 52.5 and longitude 13.4 give origin=52.5,13.4 in the URL.
        val originText = "${origin.lat},${origin.lng}"
        val destinationText = "${destination.lat},${destination.lng}"
        val uri = Uri.parse(
            "https://www.google.com/maps/dir/?api=1" +
                "&origin=$originText" +
                "&destination=$destinationText" +
                "&travelmode=walking"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
}
