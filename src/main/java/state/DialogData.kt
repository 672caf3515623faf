package state

import app.analytics.AnalyticsEvent
import text.TextRef

/**
 * A dialog the privacy screen shows; a button without action only closes it.
 */
data class DialogData(
    val title: TextRef,
    val message: TextRef,
    val positiveButton: DialogButton,
    val negativeButton: DialogButton,
) {
    data class DialogButton(
        val label: TextRef,
        val event: AnalyticsEvent,
        val action: Action? = null,
    )

    sealed class Action {
        data class SetMarketing(val enabled: Boolean) : Action()
        data class SetTracking(val enabled: Boolean) : Action()
    }
}
