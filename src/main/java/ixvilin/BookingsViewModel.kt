/*
 * Base view model that publishes the bookings screen State as a read-only StateFlow.
 */
package ixvilin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class BookingsViewModel : ViewModel() {
    abstract val state: StateFlow<State>
}
