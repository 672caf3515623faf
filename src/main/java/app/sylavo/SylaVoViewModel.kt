package app.sylavo

import androidx.fragment.app.Fragment
import app.booking.passenger.PassengerAction
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.ui.screens.BaseViewModel
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef
import java.util.Optional

/**
 * Base class for the passenger options view models to extend.
 *
 * Describes the possible data from or actions from the view model.
 *
 */
abstract class SylaVoViewModel : BaseViewModel() {
    abstract val itemsFlow: o_2<List<PassengerItem>>
    abstract val selectionFlow: o_2<PassengerAction>
    abstract val snackbarFlow: o_2<TextRef>
    abstract val dialogTextFlow: o_2<TextRef>
    abstract val passengersFlow: o_2<List<Passenger>>
    /**
     * Like passengersFlow, this closes the screen, but it posts no passenger result.
     */
    abstract val refreshEvents: o_2<Unit>
    abstract val loadingFlow: o_2<Boolean>
    /**
     * An empty Optional hides the done menu item. A present text becomes its title.
     */
    abstract val menuTitleFlow: o_2<Optional<TextRef>>
    abstract val fabVisibility: o_2<Boolean>
    /**
     * Emitting here navigates to ReferralsPrompt.
     */
    abstract val closeEvents: o_2<Unit>

    abstract fun onItemSelected(event: ClickEvent)
    abstract fun onMenuItemClicked(fragment: Fragment)
    abstract fun onDoneClicked()
    abstract fun onBackClicked()
    abstract fun addPassenger(passenger: Passenger)
    /**
     * The index comes from PassengerAction.EditPassenger.
     */
    abstract fun replacePassenger(index: Int, newPassenger: Passenger)
}
