/*
 * Drives the new-terms screen. When created, it loads the legal URLs once, moves state from
 * Loading to Ready on success, and reports failures through errors. Accepting calls
 * updateUserFlagsAction and, on success, emits on navigationEvents; an error there goes to the
 * same errors flow.
 */
package app.termsofservice.newterms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.providers.UpdateUserFlagsAction
import app.providers.UserFlags
import resources.StringRes
import app.util.createLoggingStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import text.TextRef

class DefaultNewTermsViewModel(
    private val getClientInfoUrlsAction: GetClientInfoUrlsAction,
    private val updateUserFlagsAction: UpdateUserFlagsAction,
) : ViewModel(), NewTermsViewModel {

    /**
     * Created without replay or buffer, so an emit while nothing collects is dropped, and with a
     * collector it suspends until delivery.
     */
    private val errorMessageChannel: MutableSharedFlow<TextRef> = MutableSharedFlow()
    /**
     * Stays Loading after any failure, since only Success replaces the value.
     */
    private val mutableState: MutableStateFlow<TermsState> = createLoggingStateFlow(
        value = TermsState.Loading,
        tag = "NewTermsViewModel",
        scope = viewModelScope,
    )

    private val acceptedChannel: MutableSharedFlow<Unit> = MutableSharedFlow()
    override val state: StateFlow<TermsState> = mutableState
    override val errors: Flow<TextRef> = errorMessageChannel
    override val navigationEvents: Flow<Unit> = acceptedChannel

    /**
     * The fetch runs once per view model instance; nothing here retries it after a failure.
     */
    init {
        viewModelScope.launch {
            when (val result = getClientInfoUrlsAction()) {
                is GetClientInfoUrlsAction.Result.Success -> {
                    mutableState.update {
                        TermsState.Ready(
                            result.termsOfServiceUrl,
                            result.privacyPolicyUrl,
                            result.imprintUrl
                        )
                    }
                }
                // Interrupted shows no error and leaves the screen in Loading.
                GetClientInfoUrlsAction.Result.Failure.Interrupted -> Unit
                GetClientInfoUrlsAction.Result.Failure.Connectivity -> {
                    errorMessageChannel.emit(TextRef.fromRes(StringRes.CONNECTIVITY_ERROR))
                }
                is GetClientInfoUrlsAction.Result.Failure.Generic -> {
                    // Generic failures without a parsed message fall back to the generic error
                    // text.
                    errorMessageChannel.emit(result.message ?: TextRef.fromRes(StringRes.GENERIC_ERROR))
                }
            }
        }
    }

    override fun acceptButtonClicked() {
        viewModelScope.launch {
            when (updateUserFlagsAction(UserFlags(true))) {
                // Navigation happens only after the flag update succeeds; acceptedChannel has the
                // same no-replay behaviour as errorMessageChannel.
                UpdateUserFlagsAction.UpdateUserFlagsResult.Success -> acceptedChannel.emit(Unit)
                UpdateUserFlagsAction.UpdateUserFlagsResult.Error -> errorMessageChannel.emit(TextRef.fromRes(StringRes.GENERIC_ERROR))
            }
        }
    }
}
