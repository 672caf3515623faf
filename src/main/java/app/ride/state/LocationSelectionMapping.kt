package app.ride.state

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiLocation
import location.LocationSource.LocationSelection
import java.time.Instant

internal fun BookingTime.fixedTimeForLounge(lounge: Lounge): Instant? = fixedTimeOrNullFor(lounge)

internal fun LocationSelection.toApiLocation(time: Instant?): ApiLocation =
    ApiLocation(
        coordinate.latitude,
        coordinate.longitude,
        name,
        street,
        streetNumber,
        postalCode,
        city,
        county,
        country,
        null,
        time,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
    )
