/*
 * Builds a support menu from a PlaceMapper, with one entry for each non-blank channel: FAQ, email,
 * hotline, SMS, website and other link. Each entry's tap logs an analytics event and then starts
 * the matching external action. Links open through openUrl on the current context, while mail,
 * dialer and SMS go to other apps. A missing handler app is caught and logged instead of crashing,
 * and only the mail path also tells the user.
 */
package app.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics.MenuSupportBackCtaTap
import app.analytics.MenuSupportSmsCtaTap
import app.analytics.MenuSupportWebsiteCtaTap
import app.analytics.QaCtaTapEvent
import app.analytics.SupportHotlineCtaTap
import app.analytics.SupportMailCtaTap
import app.analytics.SupportOtherCtaTap
import app.analytics.SupportScreen
import app.logging.Logger
import app.logging.Severity
import app.tracking.logEvent
import app.util.sendEmailFromFragment
import com.dormeria.ui.screens.Dismissible
import icons.Icons
import resources.StringRes as Strings
import help.base.BaseHelpFragment
import help.base.BaseHelpItem
import help.base.PlaceMapper
import resources.StringRes
import icons.Icons as SupportIcons
import text.TextRef
import extensions.openUrl as openLink

class ContactFragment : BaseHelpFragment(), Dismissible {

    /**
     * Logs the back tap and returns false; what false means for dismissal is up to the Dismissible
     * caller.
     */
    override fun isDismissible(): Boolean {
        logEvent(MenuSupportBackCtaTap)
        return false
    }

    /**
     * This getter runs on every access, so the title is set again from the string resource each
     * time the toolbar is read.
     */
    override val toolbar: Toolbar get() {
        return binding.headerBinding.toolbarLayout.toolbar.apply {
            setTitle(getString(StringRes.contact_title))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, so the screen event fires once per view creation, including
        // each time the view is recreated.
        logEvent(SupportScreen)
    }

    /**
     * The order of these blocks sets the menu order. Null or blank values such as "  " are
     * skipped, so data with only email and website gives two items.
     */
    override fun buildMenuItems(data: PlaceMapper): List<BaseHelpItem> {
        val menuItems = mutableListOf<BaseHelpItem>()

        // The URL is opened with the fragment's context at tap time. If the fragment is detached
        // by then, context is null and nothing opens, but the event is still logged.
        data.faqUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { qa ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_qa,
                        text = StringRes.contact_qa,
                        onClick = {
                            logEvent(QaCtaTapEvent)
                            context?.openLink(qa)
                        }
                    )
                )
            }

        data.email
            ?.takeIf { it.isNotBlank() }
            ?.let { mail ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_mail,
                        text = StringRes.contact_mail,
                        onClick = {
                            logEvent(SupportMailCtaTap)
                            launchEmail(mail)
                        }
                    )
                )
            }

        data.hotline
            ?.takeIf { it.isNotBlank() }
            ?.let { hotline ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_hotline,
                        text = StringRes.contact_hotline,
                        onClick = {
                            logEvent(SupportHotlineCtaTap)
                            launchDialer(hotline)
                        }
                    )
                )
            }

        data.smsNumber
            ?.takeIf { it.isNotBlank() }
            ?.let { sms ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_sms,
                        text = StringRes.contact_sms,
                        onClick = {
                            logEvent(MenuSupportSmsCtaTap)
                            launchSms(sms)
                        }
                    )
                )
            }

        data.website
            ?.takeIf { it.isNotBlank() }
            ?.let { website ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_website,
                        text = StringRes.contact_website,
                        onClick = {
                            logEvent(MenuSupportWebsiteCtaTap)
                            context?.openLink(website)
                        }
                    )
                )
            }

        data.otherUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { other ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_other,
                        text = StringRes.contact_other,
                        onClick = {
                            logEvent(SupportOtherCtaTap)
                            context?.openLink(other)
                        }
                    )
                )
            }

        return menuItems
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer and does not place the call. The number
     * is added after tel: as it is, without encoding.
     */
    private fun launchDialer(number: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }

        // startActivity throws ActivityNotFoundException when no app can handle the intent. It is
        // caught here, so the tap shows nothing and only logs a warning when WARN is enabled.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "No dialer installed", e)
            }
        }
    }

    /**
     * Sends the address, a formatted subject and an empty body to sendEmailFromFragment. Unlike
     * dial and SMS, a missing client is both logged and shown to the user in a snackbar.
     */
    private fun launchEmail(email: String) {
        sendEmailFromFragment(
            emailAddress = TextRef(email),
            subject = TextRef(
                StringRes.contact_email_subject,
                TextRef(Strings.contact_email_subject_arg),
            ),
            body = TextRef.EMPTY,
            chooserTitle = TextRef(StringRes.contact_email_chooser_title),
            onMissingMailClient = { e ->
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "No email client installed", e)
                }
                showSnackbar(
                    TextRef(StringRes.error_no_email_client),
                    title = TextRef(StringRes.error_no_email_client_title)
                )
            }
        )
    }

    /**
     * Uri.fromParts encodes the number as the scheme-specific part of an sms: URI, whereas
     * launchDialer parses a raw tel: string.
     */
    private fun launchSms(sms: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", sms, null)))
        } catch (e: ActivityNotFoundException) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "No messaging app installed", e)
            }
        }
    }
}
