/*
 * Turns API addresses and Android platform addresses into one-line display text, and the
 * HasAddress path unwraps to the API path.
 */
package address

import android.location.Address
import app.ride.payment.HasAddress
import com.dormeria.lib.api.models.ApiAddress

class DefaultAddressFormatter : AddressFormatter {

    /**
     * Joins postal code and city with a space, and trim drops the stray edge space when one part
     * is empty: an empty code and "City" give " City", then "City".
     */
    private fun ApiAddress.formatPrimaryLine(): String =
        listOf(postalCode, city).joinToString(" ").trim()

    private fun ApiAddress.formatAltLine(): String =
        listOf(streetName, streetNumber).joinToString(" ").trim()

    /**
     * A non-blank location name wins outright. Otherwise the street line comes before the postal
     * line, and blank lines are filtered out so no dangling comma appears, e.g. "Main St 5, 10115
     * City".
     */
    override fun formatAddress(address: ApiAddress): String {
        if (!address.locationName.isBlank()) {
            return address.locationName
        }
        // Without a name, build the text from the single address parts.
        return listOf(address.formatAltLine(), address.formatPrimaryLine()).filter { it.isNotBlank() }.joinToString(", ")
    }

    override fun formatAddressable(addressable: HasAddress): String =
        formatAddress(addressable.address)

    override fun formatPlatformAddress(address: Address): String {
        // Cases are tried in order: street with house number, then street with locality, then
        // feature name, and as a last resort the first address line.
        return if (!address.thoroughfare.isNullOrBlank() && !address.subThoroughfare.isNullOrBlank()) {
            "${address.thoroughfare} ${address.subThoroughfare}"
        } else if (!address.thoroughfare.isNullOrBlank() && !address.locality.isNullOrBlank()) {
            "${address.thoroughfare}, ${address.locality}"
        } else if (!address.featureName.isNullOrBlank()) {
            address.featureName
        } else {
            address.getAddressLine(0)
        }
    }
}
