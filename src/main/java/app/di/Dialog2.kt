/*
 * Describes dialogs as plain data. Each variant has optional positive and negative buttons, and
 * each button pairs a label, an analytics event and the Event value it emits on click, so a screen
 * can render and report any dialog the same way.
 */
package app.di

import app.analytics.AnalyticsEvent
import text.TextRef

/**
 * Sealed, so a when over BasicDialog and CustomViewDialog needs no else branch.
 */
sealed class Dialog2<Event> {
    abstract val positiveButton: DialogButton<Event>?
    abstract val negativeButton: DialogButton<Event>?

    /** Optional event for when the dialog is dismissed. */
    abstract val dismissEvent: Event?

    data class DialogButton<Event>(
        val text: TextRef,
        val analyticsEvent: AnalyticsEvent,
        val clickEvent: Event,
    )

    data class BasicDialog<Event>(
        val title: TextRef? = null,
        val message: TextRef? = null,
        override val positiveButton: DialogButton<Event>? = null,
        override val negativeButton: DialogButton<Event>? = null,
        override val dismissEvent: Event? = null
    ) : Dialog2<Event>()

    data class CustomViewDialog<Event>(
        val layout: Int,
        override val positiveButton: DialogButton<Event>? = null,
        override val negativeButton: DialogButton<Event>? = null,
        override val dismissEvent: Event? = null
    ) : Dialog2<Event>()
}
