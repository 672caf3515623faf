/*
 * Defines what a referrals screen observes as event streams (loading, empty, refreshing, button,
 * success and error state plus referral data) and three user actions: submitting a code, sharing
 * and dismissing. closeEvents and shareEvents carry Unit, so they act as bare signals.
 */
package referral

import com.dormeria.ui.screens.BaseViewModel
import reactive.EventStream
import app.referral3.ReferralData
import app.referral3.ShareAppData

internal abstract class ReferralsViewModel : BaseViewModel() {
    abstract val closeEvents: EventStream<Unit>
    abstract val shareEvents: EventStream<Unit>
    abstract val isLoading: EventStream<Boolean>
    abstract val isEmpty: EventStream<Boolean>
    abstract val isReferralEnabled: EventStream<Boolean>
    abstract val isRefreshing: EventStream<Boolean>
    abstract val isButtonEnabled: EventStream<Boolean>
    abstract val referralData: EventStream<ReferralData>
    abstract val isSuccess: EventStream<Boolean>
    abstract val errorState: EventStream<ShareAppData>

    abstract fun submitCode(code: String)

    abstract fun onShareClicked()

    abstract fun onDismissClicked()
}
