/*
 * Builds a time picker configuration from a product, an optional booking time and an optional
 * EldeZo. The invoke operator lets an instance be called like a function.
 */
package app.ride.creation

import app.ride.EldeZo
import app.ride.TimePickerConfig
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.api.models.ApiProduct

interface BookingStateFactory {
    fun createState(
        product: ApiProduct,
        bookingTime: BookingTime?,
        eldeZo: EldeZo?,
    ): TimePickerConfig

    operator fun invoke(product: ApiProduct, bookingTime: BookingTime?, eldeZo: EldeZo?): TimePickerConfig =
        createState(product, bookingTime, eldeZo)
}
