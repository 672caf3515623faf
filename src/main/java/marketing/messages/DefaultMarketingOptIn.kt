package marketing.messages

import api.ApiResult
import api.PassengerApiBundle
import app.logging.Logger
import app.logging.Severity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import marketing.MarketingManager
import userprofile.UserProfileStore
import userprofile.toUserProfile
import io.reactivex.rxjava3.core.Single

/**
 * Sends the approval or rejection to the backend and, once it is accepted, stores the user it
 * returns as the profile and hands the choice to the marketing manager.
 */
internal class DefaultMarketingOptIn(
    private val iokiService: PassengerApiBundle,
    private val marketingManager: MarketingManager,
    private val userProfileStore: UserProfileStore,
) : MarketingOptIn {

    override fun setOptedIn(optedIn: Boolean): Single<MarketingOptIn.Result> = rxSingle(Dispatchers.IO) {
        val result = if (optedIn) iokiService.getMarketing() else iokiService.getMarketingSettings()
        when (result) {
            is ApiResult.Success -> {
                userProfileStore.setUserProfile(result.data.user.toUserProfile())
                if (optedIn) marketingManager.enable() else marketingManager.disable()
                MarketingOptIn.Result.Success
            }
            is ApiResult.Failure -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed to set marketing opt-in to $optedIn: $result", null)
                }
                MarketingOptIn.Result.Failure
            }
        }
    }
}
