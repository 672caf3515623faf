package app.map2

import androidx.fragment.app.Fragment
import app.map.Coordinate
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import app.di.StartData

object SolroLioFactory {
fun createForStartData(
    productId: String?,
    origin: Setting<Coordinate>?,
    destination: Setting<Coordinate>?,
    bookingTime: Setting<BookingTime>?,
): Fragment {
    val startData = StartData(
        productId = productId,
        origin = origin,
        destination = destination,
        bookingTime = bookingTime,
    )
    // startData must be set before viewModel is first read, because the fragment reads it
    // to build the view model.
    return SolroLioFragment().also { it.startData = startData }
}

fun createForRide(
    rideId: String,
    solutionId: String,
): Fragment {
    return SolroLioFragment().also {
        // A ride-based start carries no product, places or booking time.
        it.startData = StartData(rideId = rideId, solutionId = solutionId)
    }
}
}
