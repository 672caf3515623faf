package marketing

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow

interface MarketingManager {

    /**
     * Tells apart marketing being off at SDK level, being off by the user's choice, and being on.
     */
    enum class MarketingStatus {
        /**
         * The marketing SDK is disabled.
         */
        SDK_DISABLED,

        /**
         * Marketing is disabled by the user.
         */
        USER_DISABLED,

        /**
         * Marketing is enabled by the user.
         */
        USER_ENABLED
    }

    fun start()
    fun handleMessage(message: RemoteMessage)
    fun enable()
    fun disable()
    fun setPushToken(token: String)

    val status: Flow<MarketingStatus>
}
