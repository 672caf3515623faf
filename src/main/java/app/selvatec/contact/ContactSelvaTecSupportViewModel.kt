/*
 * Turns each error message from the listener into a support state for the UI. For each message it
 * looks up the profile's SelvaTec contact details, then the support email address, one after the
 * other, and builds the fullest state the results allow. States go out through a shared flow that
 * keeps no replay.
 */
package app.selvatec.contact

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.logging.Severity
import app.providers.UserProfileSource
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import support.GetSupportEmailAddressAction
import userprofile.UserProfile

class DefaultContactSelvaTecSupportViewModel(
    listener: MessageSource,
    private val getUserProfileAction: UserProfileSource,
    private val getSupportEmailAddressAction: GetSupportEmailAddressAction,
) : ContactSelvaTecViewModel() {
    /**
     * With no replay or buffer, emit suspends until current collectors take the state, and a state
     * emitted while nothing collects is dropped.
     */
    private val events: MutableSharedFlow<SelvaTecSupportState> = MutableSharedFlow()
    private val state: Flow<SelvaTecSupportState> = events

    init {
        // viewModelScope cancels this collection when the view model is cleared.
        viewModelScope.launch {
            // mapLatest cancels a lookup still running when a newer message arrives, so only the
            // latest message produces a state.
            listener
                .messages
                .mapLatest { errorMessage ->
                    combineErrorMessageSelvaTecContactDetailsAndSupportEmail(errorMessage)
                }
                .collectLatest { (errorMessage, selvaTecContactDetails, supportEmailAddress) ->
                    val selvaTecSupportEvent = when {
                        // Contact details take priority even when a support email was also found.
                        selvaTecContactDetails != null -> {
                            SelvaTecSupportState.SelvaTecError(
                                errorMessage,
                                selvaTecContactDetails.email,
                                selvaTecContactDetails.subject,
                                selvaTecContactDetails.body,
                            )
                        }
                        // A blank address such as "  " falls through to GenericError.
                        supportEmailAddress != null && supportEmailAddress.isNotBlank() -> {
                            SelvaTecSupportState.ProviderEmailError(
                                errorMessage,
                                supportEmailAddress,
                            )
                        }
                        else -> SelvaTecSupportState.GenericError(errorMessage)
                    }
                    // collectLatest abandons this emit if a newer result arrives while it is still
                    // suspended.
                    events.emit(selvaTecSupportEvent)
                }
        }
    }

    /**
     * Both lookups always run, in this order, and an empty Optional from either becomes null in
     * the triple.
     */
    private suspend fun combineErrorMessageSelvaTecContactDetailsAndSupportEmail(errorMessage: String): Triple<String, UserProfile.SelvaTecContactDetails?, String?> {
        val selvaTecContactDetails = fetchSelvaTecContactDetails().getOrNull()
        val supportEmailAddress = fetchSupportEmail().getOrNull()
        return Triple(errorMessage, selvaTecContactDetails, supportEmailAddress)
    }

    /**
     * Maps the profile result inside the Rx chain to an Optional, because Rx values cannot be
     * null, then awaits it; any non-success result gives empty.
     */
    private suspend fun fetchSelvaTecContactDetails(): Optional<UserProfile.SelvaTecContactDetails> {
        return getUserProfileAction.invoke()
            .map<Optional<UserProfile.SelvaTecContactDetails>> { userProfileResult ->
                when (userProfileResult) {
                    is UserProfileSource.UserProfileResult.UserProfileSuccess -> {
                        val selvaTecContactDetails = userProfileResult.userProfile.selvaTecContactDetails
                        // A successful profile without contact details is logged and still yields
                        // empty.
                        if (selvaTecContactDetails == null) {
                            if (Logger.isLoggable(Severity.ERROR)) {
                                Logger.error(
                                    tag = this,
                                    message = "SelvaTec contact support details are null.",
                                )
                            }
                        }
                        Optional.ofNullable(selvaTecContactDetails)
                    }
                    else -> Optional.empty()
                }
            }
            .await()
    }

    private suspend fun fetchSupportEmail(): Optional<String> {
        // Only a Success result supplies the address; the caller checks whether it is blank.
        return when (val result = getSupportEmailAddressAction()) {
            is GetSupportEmailAddressAction.Result.Success -> Optional.of(result.email)
            else -> Optional.empty()
        }
    }

    override val supportEvents: Flow<SelvaTecSupportState> get() = state
}
