/*
 * Shows a legal help screen with two entries, terms of service and privacy policy, and each entry
 * opens its URL from the supplied PlaceMapper. The base help fragment lays out the screen and
 * calls the toolbar getter and buildMenuItems. The code here adds analytics events for the screen
 * view, for back handling and for each item tap.
 */
package ui.actions

import app.analytics.LegalBackCtaTap
import app.analytics.MenuLegalPrivacyCtaTap
import app.analytics.MenuLegalTosCtaTap
import app.analytics.ScreenLegal
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.tracking.logEvent
import extensions.openUrl
import com.dormeria.ui.screens.Dismissible
import help.base.BaseHelpFragment
import help.base.BaseHelpItem
import help.base.PlaceMapper
import icons.Icons as IconRes
import resources.StringRes

class ActionListFragment : BaseHelpFragment(), Dismissible {

    /**
     * Each read of the toolbar sets its title to the legal title again.
     */
    override val toolbar: Toolbar
        get() = binding.headerBinding.toolbarLayout.toolbar.apply {
            title = getString(StringRes.legal_title)
        }

    /**
     * Logs the back tap every time it is asked, and always returns false.
     */
    override fun isDismissible(): Boolean
        = run {
            logEvent(LegalBackCtaTap)
            false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(ScreenLegal)
    }

    /**
     * The order of the adds sets the display order, so terms come first and privacy second;
     * openUrl is skipped when the fragment has no context.
     */
    override fun buildMenuItems(data: PlaceMapper): List<BaseHelpItem> = mutableListOf<BaseHelpItem>().apply {
        add(
            BaseHelpItem(
                icon = IconRes.ic_terms,
                text = StringRes.terms_of_service,
                onClick = {
                    logEvent(MenuLegalTosCtaTap)
                    context?.openUrl(data.termsUrl)
                }
            )
        )
        add(
            BaseHelpItem(
                icon = IconRes.ic_privacy,
                text = StringRes.privacy_policy,
                onClick = {
                    logEvent(MenuLegalPrivacyCtaTap)
                    context?.openUrl(data.privacyUrl)
                }
            )
        )
    }
}
