/*
 * Contract for turning a Ticket into the Fragment that displays it.
 */
package com.dormeria.lib.ticketing

import androidx.fragment.app.Fragment
import com.dormeria.lib.ticketing.model.Ticket

interface TicketFragmentFactory {
    fun newInstance(ticket: Ticket): Fragment
}
