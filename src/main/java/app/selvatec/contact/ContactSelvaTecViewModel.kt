/*
 * Base contact view model; supportStates just returns the subclass's supportEvents flow.
 */
package app.selvatec.contact

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

abstract class ContactSelvaTecViewModel : ViewModel() {
    abstract val supportEvents: Flow<SelvaTecSupportState>
    val supportStates: Flow<SelvaTecSupportState> get() = supportEvents
}
