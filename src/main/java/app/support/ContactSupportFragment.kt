/*
 * Shows a screen with a toolbar and a contact button that starts an email to a support address
 * given at creation. The address is stored through an argument delegate by newInstance or create.
 * onViewCreated fits the toolbar and root view to window insets, then wires the button. A tap logs
 * an analytics event and passes the recipient, subject and body to the email helper, whose
 * fallback logs a warning and shows a snackbar. Back requests are logged and answered with false.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.ApplyCtaTapEvent
import app.analytics.MenuAccountConcessionBackCtaTap
import app.logging.Logger
import app.logging.Severity
import app.tracking.AnalyticsFacade
import app.util.sendEmailFromFragment
import extensions.ArgumentProperty
import com.dormeria.feature.user.account.databinding.FragmentConcessionaryFareBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import text.TextRef

class ContactSupportFragment : BaseBindingFragment<FragmentConcessionaryFareBinding>(), Dismissible {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConcessionaryFareBinding =
        FragmentConcessionaryFareBinding::inflate

    /**
     * Read only when the contact button is tapped, so newInstance or create must set it before
     * then.
     */
    private var supportEmailArg by ArgumentProperty<String>()

    companion object {

        fun newInstance(supportEmail: String) = ContactSupportFragment().apply {
            supportEmailArg = supportEmail
        }

        fun create(supportEmail: String) = newInstance(supportEmail)
    }

    private fun bindShareButton() {
        // Subject and body are resolved once, when the button is bound, not on each tap.
        val subject = resources.getString(StringRes.concessionaryFareEmailSubject)
        val emailBody = resources.getString(StringRes.concessionaryFareEmailBody)

        binding.contactButton.setOnClickListener {
            AnalyticsFacade.logEvent(ApplyCtaTapEvent)

            // The fourth text argument is left empty, and the trailing lambda is the helper's
            // fallback, which receives its argument as it.
            sendEmailFromFragment(this, TextRef.ofString(supportEmailArg), TextRef.ofString(subject), TextRef.ofString(emailBody), TextRef.EMPTY, {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "No email client installed", it)
                }
                showSnackbar(
                    TextRef.ofResId(StringRes.emailClientMissing),
                    actionText = TextRef.ofResId(StringRes.snackbarAction),
                )
            })
        }
    }

    override val toolbar: Toolbar
        get() = binding.toolbarLayout.toolbarContainer.toolbar.apply {
            title = getString(StringRes.concessionaryFareTitle)
        }

    override fun isDismissible(): Boolean {
        // Every call logs the back tap before answering false.
        AnalyticsFacade.logEvent(MenuAccountConcessionBackCtaTap)

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both fits are registered before the helper's own no-argument apply() runs, giving the
        // app bar top insets and the root view bottom insets.
        EdgeToEdgeHelper(requireActivity().window)
            .apply {
                fit(binding.toolbarLayout.appBarLayout) { FitParams.Top }
                fit(view) { FitParams.Bottom }
            }
            .apply()

        bindShareButton()
    }
}
