/*
 * Drives the manage-account screen: user data from the source is merged into a private State,
 * which is mapped to an immutable ViewState for the UI. State starts with loading set, and each
 * user data emission replaces the profile fields and clears loading. Deleting the account awaits
 * an Rx action and reports the outcome as a one-shot text event on a separate stream.
 */
package account.manage

import androidx.lifecycle.viewModelScope
import app.util.createLoggingStateFlow
import com.dormeria.ui.screens.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import resources.StringRes as StR
import text.TextRef
import userdata.DeleteAndLogoutUserAction
import userdata.UserDataStateSource

internal class ManageAccountViewModel(
    getUserDataAction: UserDataStateSource,
    private val deleteAndLogoutUserAction: DeleteAndLogoutUserAction,
) : BaseViewModel() {

    /**
     * The initial State has loading set, so viewState reports loading until the first user data
     * arrives.
     */
    private val state: MutableStateFlow<State> = createLoggingStateFlow(
        value = State(loading = true),
        scope = viewModelScope,
        tag = "ManageAccount"
    )

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope; update applies each change atomically,
            // so it cannot overwrite the loading change made in onDeleteUser.
            getUserDataAction().collect { userData ->
                state.update {
                    it.withProfile(userProfile = userData.userProfile)
                        .copy(
                            permissionCenterEnabled = userData.permissionCenterEnabled,
                            concessionaryFare = userData.concessionaryFare,
                            loading = false,
                        )
                }
            }
        }
    }

    /**
     * The unlimited extra buffer means emit never suspends, but with no replay an event emitted
     * while nothing collects is dropped.
     */
    private val navigationChannel = MutableSharedFlow<TextRef>(extraBufferCapacity = Int.MAX_VALUE)
    val navigationEvents: Flow<TextRef> = navigationChannel

    /**
     * Started eagerly so the value stays current without UI collectors; distinctUntilChanged uses
     * data-class equality, so an emission with unchanged fields produces no new ViewState.
     */
    val viewState: StateFlow<ViewState> = state
        .map { it.toViewState() }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toViewState())

    fun onDeleteUser() {
        viewModelScope.launch {
            // await suspends until the action's single result arrives.
            val result = deleteAndLogoutUserAction().await()
            // Only Success and Failure send an event; any other result leaves both state and the
            // stream untouched.
            if (result is DeleteAndLogoutUserAction.Result.Success) {
                state.update { it.copy(loading = false) }
                // A message supplied by the action takes precedence; otherwise the stock
                // account-deleted text is sent.
                val message = result.message ?: TextRef.fromResource(StR.account_deleted)
                navigationChannel.emit(message)
            } else if (result == DeleteAndLogoutUserAction.Result.Failure) {
                // A failed deletion is reported with the generic error text
                navigationChannel.emit(TextRef.fromResource(StR.genericError))
            }
        }
    }

    private fun State.toViewState(): ViewState {
        // The local copy is read once by the chain below; a null email, or one without an address,
        // shows the optional-field placeholder.
        val email = email
        val emailAddress =
            email?.address?.let { TextRef.fromString(it) }
                ?: TextRef.fromResource(StR.validation_optional)

        // The confirmation hint shows only for an existing, unconfirmed email: a null email gives
        // null == false, which is false.
        return ViewState(
            fullName = fullName,
            customerId = customerId?.let { TextRef.fromResource(StR.voucher_id_short, it) },
            phoneNumber = phoneNumber,
            emailText = emailAddress,
            showEmailConfirmationText = email?.confirmed == false,
            concessionaryFare = this.concessionaryFare,
            showPermissionCenter = permissionCenterEnabled,
            loading = loading,
        )
    }
}
