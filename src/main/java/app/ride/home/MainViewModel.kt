/*
 * Combines eleven delegates into the main home-screen view model through Kotlin interface
 * delegation. Each interface's members are answered by its matching constructor parameter, so
 * callers talk to one object while the work stays in separate delegates. Refresh is the only
 * member whose target is chosen explicitly in this class.
 */
package app.ride.home

import app.ride3.BookingEditView
import app.ride3.BookingScreenActions
import app.ride3.CancellationSource
import app.ride3.ErrorActions
import app.ride3.LocationControl
import app.ride3.LoungeViewModel
import app.ride3.ProductResultSource
import app.ride3.Refreshable
import app.ride3.EldeZoSource
import app.ride3.SnackbarMessageSource
import app.ride3.TicketReminderSignals

internal class MainViewModel(
    private val snackbarDelegate: SnackbarMessageSource,
    private val navigateDelegate: ProductResultSource,
    private val cancellationDelegate: CancellationSource,
    private val navigateBackDelegate: TicketReminderSignals,
    private val backButtonClickDelegate: Refreshable,
    private val timeSelectionDelegate: BookingScreenActions,
    private val prebookingTimeSelectionDelegate: LoungeViewModel,
    private val locationSelectionDelegate: BookingEditView,
    private val paymentMethodReminderDelegate: LocationControl,
    private val ticketReminderDelegate: ErrorActions,
    private val dialogDelegate: EldeZoSource,
) : SnackbarMessageSource by snackbarDelegate,
    ProductResultSource by navigateDelegate,
    CancellationSource by cancellationDelegate,
    TicketReminderSignals by navigateBackDelegate,
    Refreshable by backButtonClickDelegate,
    BookingScreenActions by timeSelectionDelegate,
    LoungeViewModel by prebookingTimeSelectionDelegate,
    BookingEditView by locationSelectionDelegate,
    LocationControl by paymentMethodReminderDelegate,
    ErrorActions by ticketReminderDelegate,
    EldeZoSource by dialogDelegate {

    /**
     * Calls to refresh on this object, through whichever supertype, go to timeSelectionDelegate
     * and never to backButtonClickDelegate, so changing this target changes what every refresh
     * caller triggers.
     */
    override fun refresh() = timeSelectionDelegate.refresh()
}
