/*
 * Marks a type that exposes an ApiAddress.
 */
package app.ride.payment

import com.dormeria.lib.api.models.ApiAddress

interface HasAddress {
    val address: ApiAddress
}
