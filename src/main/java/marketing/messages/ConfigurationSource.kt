/*
 * Suspending source of configuration: whether the SDK is enabled, plus optional user data that may
 * be null.
 */
package marketing.messages

internal fun interface ConfigurationSource {
    suspend operator fun invoke(): Configuration

    data class Configuration(val sdkEnabled: Boolean, val data: Data?)

    data class Data(
        val airshipNamedUserId: String?,
        val userAllowedMarketing: Boolean,
        val featureEnabled: Boolean
    )
}
