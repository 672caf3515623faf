/*
 * Abstract view model whose four flows supply the prompt screen: button enablement, back requests,
 * loading visibility and referral data.
 */
package referrals.prompt

import androidx.lifecycle.ViewModel
import app.referral3.ReferralData
import kotlinx.coroutines.flow.Flow

abstract class ReferralConfig : ViewModel() {

    abstract fun buttonsEnabled(): Flow<Boolean>
    abstract fun backEvents(): Flow<Unit>
    abstract fun loadingState(): Flow<Boolean>
    abstract fun referralData(): Flow<ReferralData>
}
