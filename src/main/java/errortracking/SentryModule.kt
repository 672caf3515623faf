/*
 * Builds the Sentry log sink and its metadata. appId becomes wlAppIdTag, not packageName, and
 * environment.name becomes the environment tag.
 */
package errortracking

import android.content.Context
import environment.Environment
import app.logging.Logger
import app.userauth.UserAuthStore

class SentryModule {
    fun createSentryTree(
        context: Context,
        metaData: SentryMetaData,
        userAuthRepository: UserAuthStore,
    ) : Logger.Sink = SentryCrashReporter(context, metaData, userAuthRepository)

    fun createSentryMetaData(
        appId: String,
        appVersion: String,
        environment: Environment,
    ) = SentryMetaData(appId, appVersion, environment.name)
}
