package app.di

import app.analytics.AnalyticsEvent
import text.TextRef

/**
 * Every variant may leave either button or the dismiss event null; each present button pairs its
 * label with an analytics event and the event it emits.
 */
sealed class Dialog2<Event> {
    abstract val positiveButton: Button<Event>?
    abstract val negativeButton: Button<Event>?

    /** Optional event for when the dialog is dismissed. */
    abstract val dismissEvent: Event?

    data class Button<Event>(
        val text: TextRef,
        val analyticsEvent: AnalyticsEvent,
        val clickEvent: Event,
    )

    data class Basic<Event>(
        val title: TextRef? = null,
        val message: TextRef? = null,
        override val positiveButton: Button<Event>? = null,
        override val negativeButton: Button<Event>? = null,
        override val dismissEvent: Event? = null
    ) : Dialog2<Event>()

    /**
     * Shows the layout resource given by layout instead of a title and message.
     */
    data class CustomView<Event>(
        val layout: Int,
        override val positiveButton: Button<Event>? = null,
        override val negativeButton: Button<Event>? = null,
        override val dismissEvent: Event? = null
    ) : Dialog2<Event>()
}
