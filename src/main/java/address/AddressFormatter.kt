/*
 * Declares three ways to turn address data into display text, plus format, which just forwards to
 * formatAddressable.
 */
package address

import android.location.Address
import app.ride.payment.HasAddress
import com.dormeria.lib.api.models.ApiAddress

interface AddressFormatter {

    fun formatAddress(address: ApiAddress): String
    fun formatAddressable(addressable: HasAddress): String
    fun formatPlatformAddress(address: Address): String

    fun format(addressable: HasAddress): String = formatAddressable(addressable)
}
