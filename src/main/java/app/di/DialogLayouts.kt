package app.di

import com.dormeria.app.R

/**
 * Layouts of the custom-view dialogs of the ride-creation screen.
 */
object DialogLayouts {
    @JvmField val TicketReminder: Int = R.layout.dialog_ticket_reminder
}
