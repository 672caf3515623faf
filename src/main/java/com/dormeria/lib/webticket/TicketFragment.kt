/*
 * Shows a ticket in a WebView inside a fragment that is also a TicketFragmentFactory through its
 * companion. newInstance puts the ticket on a new fragment. onViewCreated fits the app bar to the
 * top window inset and the root view to the bottom one, loads the ticket's URL, and hides the
 * progress view once loading is nearly done.
 */
package com.dormeria.lib.webticket

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dormeria.lib.ticketing.TicketFragmentFactory
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.lib.webticket.databinding.FragmentTicketBinding
import com.dormeria.ui.screens.BaseBindingFragment
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes as Strings
import extensions.ArgumentProperty
import extensions.setVisible

/**
 * Calls to newInstance on an instance go to the companion, so each returns a new fragment and
 * leaves this one unchanged.
 */
class TicketFragment :
    BaseBindingFragment<FragmentTicketBinding>(),
    TicketFragmentFactory by Companion {

    private var ticket: Ticket by ArgumentProperty()

    override val viewBindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> FragmentTicketBinding = FragmentTicketBinding::inflate

    override val toolbar get() = binding.appBarLayout.toolbarLayout.toolbar.apply { setTitle(Strings.ticketTitle) }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(
                binding.appBarLayout.appBarLayout,
            ) { FitParams.Top }
            fit(view) { FitParams.Bottom }
            install()
        }

        // Ticket is sealed, so this when covers every case; a mobile ticket shows its fallback web
        // URL.
        binding.ticketWebView.loadUrl(
            when (val ticket = ticket) {
                is Ticket.WebTicket -> ticket.url
                is Ticket.MobileTicket -> ticket.fallbackUrl
            },
        )
        // Hide the progress indicator once the page has almost finished loading
        binding.ticketWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, progress: Int) {
                super.onProgressChanged(webView, progress)
                // WebChromeClient reports progress from 0 to 100; from 95 up the progress view is
                // hidden, and nothing here shows it again.
                if (progress >= 95) {
                    view.findViewById<View>(R.id.progressView).setVisible(visible = false)
                }
            }
        }
    }

    companion object : TicketFragmentFactory {
        override fun newInstance(
            ticket: Ticket,
        ): TicketFragment = TicketFragment().apply { this.ticket = ticket }
    }
}
