/*
 * Defines what SylaVoFragment expects from its view model. The fragment subscribes to each
 * Observable and renders or navigates on every emission, and it reports user input and dialog
 * results through the abstract methods. Implementations decide what each input emits.
 */
package app.sylavo

import androidx.fragment.app.Fragment
import app.booking.passenger.PassengerAction
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.ui.screens.BaseViewModel
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

/**
 * Base class for the passenger options view models to extend.
 *
 * Describes the possible data from or actions from the view model.
 *
 */
abstract class SylaVoViewModel : BaseViewModel() {
    abstract val itemsFlow: Observable<List<PassengerItem>>
    abstract val selectionFlow: Observable<PassengerAction>
    abstract val snackbarFlow: Observable<TextRef>
    abstract val dialogTextFlow: Observable<TextRef>
    /**
     * Each emission ends the screen: the fragment sets the list as its result and navigates back.
     */
    abstract val passengersFlow: Observable<List<Passenger>>
    abstract val refreshEvents: Observable<Unit>
    abstract val loadingFlow: Observable<Boolean>
    /**
     * An empty value hides the done item, and a present one becomes its title.
     */
    abstract val menuTitleFlow: Observable<Optional<TextRef>>
    abstract val fabVisibility: Observable<Boolean>
    abstract val closeEvents: Observable<Unit>

    abstract fun onItemSelected(event: ClickEvent)
    abstract fun onMenuItemClicked(fragment: Fragment)
    abstract fun onDoneClicked()
    abstract fun onBackClicked()
    abstract fun addPassenger(passenger: Passenger)
    /**
     * index comes from PassengerAction.Edit, the same action that opened the dialog.
     */
    abstract fun replacePassenger(index: Int, newPassenger: Passenger)
}
