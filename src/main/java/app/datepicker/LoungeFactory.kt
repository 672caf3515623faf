/*
 * Builds a LoungeSheetContent for a given view model with the lounge fixed to Arrival or
 * Departure, keeping no state.
 */
package app.datepicker

import com.dormeria.domain.ride.models.Lounge
import app.ride3.BookingEditView

internal class LoungeFactory {
    public fun createArrivalLounge(viewModel: BookingEditView): LoungeSheetContent = LoungeSheetContent(viewModel, Lounge.Arrival)
    public fun createDepartureLounge(viewModel: BookingEditView): LoungeSheetContent = LoungeSheetContent(viewModel, Lounge.Departure)
}
