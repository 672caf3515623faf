/*
 * Drives the edit-email screen from one EmailState flow. loadEmail fetches the address and whether
 * it is required, then pushes it once into emailText. The field's enabled flag, hint and submit
 * flag are all derived from state. submit sends the trimmed address and answers with a
 * navigate-back event or a snackbar message.
 */
package editemail

import androidx.lifecycle.viewModelScope
import app.providers.UserLookup
import app.providers.UserLookup.UserLookupResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import resources.StringRes
import text.TextRef

/**
 * Loads the current address, then saves the edited one through the edit-profile action and goes
 * back on success.
 */
internal class DefaultEditEmailViewModel(
    private val loadEmailDataAction: LoadEmailDataAction,
    private val editUserProfileAction: UserLookup,
) : EditEmailViewModel() {

    /**
     * The default state has loading true, so the field and submit stay disabled until loadEmail
     * finishes.
     */
    private val state = MutableStateFlow(EmailState())
    /**
     * replay = 1 gives a collector that starts after loading, such as a recreated view, the loaded
     * address once.
     */
    private val mutableEmailText = MutableSharedFlow<String>(replay = 1)
    /**
     * With no collector an emit here is dropped, so a message raised while the view is stopped is
     * not shown later. One spare buffer slot lets an emit to a slow collector return without
     * suspending.
     */
    private val mutableSnackbarMessages = MutableSharedFlow<TextRef>(extraBufferCapacity = 1)
    private val mutableNavigateBackEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val navigateBackEvents: Flow<Unit> = mutableNavigateBackEvents
    override val snackbarMessages: Flow<TextRef> = mutableSnackbarMessages
    override val emailText: Flow<String> = mutableEmailText
    override val emailHint: Flow<TextRef> = state.map { it.getEmailHint() }.distinctUntilChanged()
    override val emailFieldEnabled: Flow<Boolean> = state.map { !it.loading }.distinctUntilChanged()

    // An empty address can only be saved when the provider does not require one.
    override val submitEnabled: Flow<Boolean> =
        state.map { !it.loading && (it.email.isNotBlank() || !it.isEmailRequired) }.distinctUntilChanged()

    /**
     * Typed text only updates state and is not sent back through emailText, so the field is not
     * rewritten while typing. A blank entry, even one of spaces, disables submit only when
     * isEmailRequired is true.
     */
    override fun onEmailChanged(text: String) {
        state.update { it.copy(email = text) }
    }

    override fun loadEmail() {
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            // await suspends until the action's Single yields its result.
            when (val result = loadEmailDataAction().await()) {
                is LoadEmailDataAction.LoadEmailDataResult.Success -> {
                    state.update {
                        it.copy(email = result.userProfile.email, isEmailRequired = result.isEmailRequired, loading = false)
                    }
                    // The state update comes first, so the text arrives along with the re-enabled
                    // field.
                    mutableEmailText.emit(result.userProfile.email)
                }
                LoadEmailDataAction.LoadEmailDataResult.Failure -> {
                    state.update { it.copy(loading = false) }
                    mutableSnackbarMessages.emit(TextRef.ofResId(StringRes.genericError))
                }
            }
        }
    }

    override fun submit() {
        // The trimmed address is captured at tap time, so edits made while saving do not change
        // what is sent.
        val email = state.value.email.trim()
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            val result = editUserProfileAction(email = email).await()
            // loading is cleared before the branch, so after a failure the field is enabled again
            // with the user's text intact.
            state.update { it.copy(loading = false) }
            when (result) {
                UserLookupResult.Success -> mutableNavigateBackEvents.emit(Unit)
                UserLookupResult.Failure -> mutableSnackbarMessages.emit(TextRef.ofResId(StringRes.genericError))
            }
        }
    }
}
