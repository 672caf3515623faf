/*
 * Backs the referral prompt with coroutine flows. Construction records the prompt as shown and
 * starts one status load in viewModelScope. A success fills data, which enables the buttons and
 * emits the referral data. An error sends a single back event.
 */
package referrals.prompt

import androidx.lifecycle.viewModelScope
import app.referral3.ReferralData
import app.ride.status.ReferralStatusAction
import com.dormeria.app.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import referrals.MarkReferralPromptShownAction
import text.TextRef

/**
 * Marks the prompt as shown and loads the referral status once. A failed load closes the prompt.
 */
internal class ReferralPresenter(
    private val appName: String,
    private val referralStatusAction: ReferralStatusAction,
    private val markReferralPromptShownAction: MarkReferralPromptShownAction,
) : ReferralConfig() {
    /**
     * Starts true and turns false once the load returns, whatever the outcome.
     */
    private val loading = MutableStateFlow(true)
    private val data = MutableStateFlow<ReferralData?>(null)
    /**
     * A conflated channel holds at most one unread event, so send never suspends; receiveAsFlow
     * hands each event to one collector only.
     */
    private val back = Channel<Unit>(Channel.CONFLATED)

    init {
        markReferralPromptShownAction()
        viewModelScope.launch {
            val status = referralStatusAction().await()
            loading.value = false
            when (status) {
                is ReferralStatusAction.ReferralStatus.Success -> data.value = ReferralData(
                    status.description,
                    status.invitesLeft,
                    status.code,
                    TextRef.ofResId(R.string.referrals_share_message, appName, status.code),
                )
                ReferralStatusAction.ReferralStatus.Error -> back.send(Unit)
            }
        }
    }

    override fun buttonsEnabled(): Flow<Boolean> = data.map { it != null }

    override fun backEvents(): Flow<Unit> = back.receiveAsFlow()

    override fun loadingState(): Flow<Boolean> = loading

    /**
     * Emits nothing until a load succeeds, and never emits after an error.
     */
    override fun referralData(): Flow<ReferralData> = data.filterNotNull()
}
