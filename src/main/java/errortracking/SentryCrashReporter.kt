/*
 * Sends app log calls to Sentry. Warnings and debug messages become breadcrumbs, errors become a
 * breadcrumb plus a separate event, and info messages are dropped. plant() starts the SDK, sets
 * global tags, filters outgoing events and keeps the Sentry user id in step with the auth store.
 * uproot() ends that subscription and starts the SDK again so it stops sending.
 */
package errortracking

import android.content.Context
import app.logging.Logger
import app.logging.Severity
import optional.unwrap
import app.userauth.UserAuthStore
import app.util.mapValue
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.Message
import io.sentry.protocol.User

class SentryCrashReporter(
    private val context: Context,
    private val sentryMetaData: SentryMetaData,
    private val userAuthRepo: UserAuthStore,
) : Logger.Sink {
    /**
     * Holds the auth-store subscription made in plant; it is null until then.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The breadcrumb is added first, so it is already in scope when the error event is captured.
     */
    override fun error(tag: String, message: String?, throwable: Throwable?) {
        val level = SentryLevel.ERROR
        captureEvent(tag, level, message, throwable)
        captureSentryEvent(tag, level, message, throwable)
    }

    override fun warn(tag: String, message: String?, throwable: Throwable?) {
        captureEvent(tag, SentryLevel.WARNING, message, throwable)
    }

    /**
     * Info messages are discarded and reach Sentry in no form.
     */
    override fun info(tag: String, message: String) {
    }

    /**
     * In theory, no debug logs should be happen on production!
     */
    override fun debug(tag: String, message: String) {
        // Debug maps to INFO-level breadcrumbs. isLoggable rejects DEBUG, so callers that check it
        // never get here.
        captureEvent(tag, SentryLevel.INFO, message)
    }

    /**
     * INFO counts as loggable, even though info() discards it.
     */
    override fun isLoggable(severity: Severity) =
        (severity != Severity.DEBUG)

    override fun plant() {
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            with(options) {
                dsn = SENTRY_DSN
                release = sentryMetaData.versionTag
                environment = sentryMetaData.environmentTag
            }
            // Returning null from beforeSend drops the event. Any one of the three checks is
            // enough to drop it.
            options.setBeforeSend { event, _ ->
                if (event.hasUserFlag() ||
                    event.isSideLoaded() ||
                    event.isAobEvent()
                ) {
                    null
                } else {
                    event
                }
            }
        }

        Sentry.setTag(TAG_APP_ID, sentryMetaData.packageName)
        Sentry.setTag(TAG_WHITELABEL_ID, sentryMetaData.wlAppIdTag)
        Sentry.setTag(TAG_APP_VERSION, sentryMetaData.versionTag)
        Sentry.setTag(TAG_ENV, sentryMetaData.environmentTag)

        // Each emitted value replaces the Sentry user with one carrying that id, which is null
        // when unwrap gives null.
        disposable = userAuthRepo.observe()
            .mapValue { it.unwrap()?.userId }
            .subscribe { userId ->
                Sentry.setUser(
                    User().apply {
                        id = userId
                    }
                )
            }
    }

    override fun uproot() {
        // The subscription is disposed first so that no later auth change sets a user after the
        // SDK is started again.
        disposable?.dispose()
        // Running init again with an empty DSN stops sending.
        context.disableSentry()
    }

    private fun captureEvent(
        tag: String,
        level: SentryLevel,
        message: String?,
        throwable: Throwable? = null,
    ) {
        // Falls back to the throwable's message. If both are null, nothing is recorded: warn(tag,
        // null, IllegalStateException()) adds no breadcrumb.
        val eventMessage = message ?: throwable?.message ?: return
        with(Breadcrumb()) {
            setMessage(eventMessage)
            category = tag.shortClassName()
            setLevel(level)
            Sentry.addBreadcrumb(this)
        }
    }

    private fun captureSentryEvent(
        tag: String,
        level: SentryLevel,
        eventMessage: String?,
        throwable: Throwable?,
    ) {
        // Unlike captureEvent, this sends an event even with no message and no throwable; it then
        // carries only the class tag and the level.
        val sentryEvent = SentryEvent().apply {
            setTag(TAG_CLASS, tag.shortClassName())
            setLevel(level)
            eventMessage?.let {
                setMessage(
                    Message().apply {
                        formatted = it
                    }
                )
            }
            throwable?.let(::setThrowable)
        }
        Sentry.captureEvent(sentryEvent)
    }

    private companion object {

        // No DSN in this build: Sentry stays disabled and sends nothing.
        private const val SENTRY_DSN = ""

        const val TAG_CLASS = "className"

        /**
         * Set once in plant, these tags go on every event sent afterwards.
         */
        private const val TAG_APP_ID = "app_id"
        private const val TAG_WHITELABEL_ID = "wl_app_id"
        private const val TAG_APP_VERSION = "version"
        private const val TAG_ENV = "environment"
    }
}

private fun Context.disableSentry() {
    SentryAndroid.init(this) { options ->
        options.dsn = ""
    }
}

/**
 * Drops events whose device model equals this exact literal; a missing device context gives false.
 */
private fun SentryEvent.isAobEvent(): Boolean =
    contexts.device?.model == "WindsongAOB"

/**
 * Only an explicit true rooted flag counts; a null flag is treated as not rooted.
 */
private fun SentryEvent.hasUserFlag(): Boolean {
    return contexts.operatingSystem?.isRooted == true
}

/**
 * The tag must be exactly "true"; a missing tag means not side-loaded.
 */
private fun SentryEvent.isSideLoaded(): Boolean {
    return getTag("isSideLoaded") == "true"
}

/**
 * Keeps the text before the first dot: "Checkout.Payment" gives "Checkout", and a tag with no dot
 * stays whole.
 */
private fun String.shortClassName() = substringBefore(".")
