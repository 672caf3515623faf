/*
 * Builds the ticket screen through the first TicketFragmentFactory that ServiceLoader finds; if
 * none is registered, first() throws NoSuchElementException.
 */
package com.dormeria.lib.ticketing

import androidx.fragment.app.Fragment
import com.dormeria.lib.ticketing.model.Ticket
import java.util.ServiceLoader

fun createTicketFragment(ticket: Ticket): Fragment =
    ServiceLoader.load(TicketFragmentFactory::class.java).first().newInstance(ticket)
