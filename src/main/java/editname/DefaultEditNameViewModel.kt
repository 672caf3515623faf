/*
 * Holds the edit-name screen as one state flow that moves from loading to ready to saving.
 * Construction starts the profile load at once, and names become editable only in ReadyState.
 * saveName sends the names captured at tap time. On success it restores ReadyState and emits
 * doneSignal; on failure it restores the earlier ReadyState and emits a message.
 */
package editname

import androidx.lifecycle.viewModelScope
import app.providers.UserLookup
import app.providers.UserLookup.UserLookupResult
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import resources.StringRes
import text.TextRef

/**
 * Loads the current names, saves the edited ones through the edit-profile action and signals done
 * after a successful save.
 */
internal class DefaultEditNameViewModel(
    private val getUserProfileAction: UserProfileSource,
    private val editUserProfileAction: UserLookup,
) : EditNameViewModel() {

    /**
     * Until a load succeeds, edits and saves are ignored, because both require ReadyState.
     */
    private val mutableState = MutableStateFlow<EditNameState>(EditNameState.LoadingState)
    private val mutableMessages = MutableSharedFlow<TextRef>(extraBufferCapacity = 1)
    private val mutableDoneSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val state: StateFlow<EditNameState> = mutableState
    override val messages: Flow<TextRef> = mutableMessages
    override val doneSignal: Flow<Unit> = mutableDoneSignal

    init {
        viewModelScope.launch {
            // If loading fails or is interrupted, the state stays LoadingState and only a message
            // is sent, so the screen cannot be edited.
            when (val result = getUserProfileAction().await()) {
                is UserProfileResult.UserProfileSuccess -> mutableState.value = EditNameState.ReadyState(
                    firstName = result.userProfile.firstName.orEmpty(),
                    lastName = result.userProfile.lastName.orEmpty(),
                )
                UserProfileResult.UserProfileError, UserProfileResult.UserProfileInterrupted ->
                    mutableMessages.emit(TextRef.ofResId(StringRes.genericError))
            }
        }
    }

    override fun changeFirstName(firstName: String) {
        // update retries its lambda if the state changed at the same time. Typing during
        // LoadingState or SavingState leaves the state unchanged.
        mutableState.update { if (it is EditNameState.ReadyState) it.copy(firstName = firstName) else it }
    }

    override fun changeLastName(lastName: String) {
        mutableState.update { if (it is EditNameState.ReadyState) it.copy(lastName = lastName) else it }
    }

    override fun saveName() {
        // A second tap while SavingState is shown returns here, so one save runs at a time.
        val ready = mutableState.value as? EditNameState.ReadyState ?: return
        mutableState.value = EditNameState.SavingState(ready.firstName, ready.lastName)
        viewModelScope.launch {
            // The names sent are the ones captured before the launch, not later edits.
            when (editUserProfileAction(firstName = ready.firstName, lastName = ready.lastName).await()) {
                UserLookupResult.Success -> {
                    mutableState.value = EditNameState.ReadyState(ready.firstName, ready.lastName)
                    // State goes back to ready before the signal, so a collector reacting to done
                    // sees the saved names.
                    mutableDoneSignal.emit(Unit)
                }
                UserLookupResult.Failure -> {
                    // The entered names stay, still marked as unsaved.
                    mutableState.value = ready
                    mutableMessages.emit(TextRef.ofResId(StringRes.genericError))
                }
            }
        }
    }
}
