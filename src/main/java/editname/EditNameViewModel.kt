/*
 * Declares the contract the fragment depends on: a state stream, separate message and done
 * streams, and three commands for editing and saving.
 */
package editname

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.TextRef

abstract class EditNameViewModel : ViewModel() {
    abstract val state: StateFlow<EditNameState>
    abstract val messages: Flow<TextRef>
    abstract val doneSignal: Flow<Unit>

    abstract fun changeFirstName(firstName: String)
    abstract fun changeLastName(lastName: String)
    abstract fun saveName()
}
