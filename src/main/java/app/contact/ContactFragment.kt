package app.contact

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
import web.openLink

class ContactFragment : BaseHelpFragment(), Dismissible {

    /**
     * Logs the back tap each time this is asked, then always returns false.
     */
    override fun isDismissible(): Boolean {
        logEvent(MenuSupportBackCtaTap)
        return false
    }

    override val toolbar: Toolbar get() {
        return binding.headerBinding.toolbarLayout.toolbar.apply {
            setTitle(getString(StringRes.contact_title))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(SupportScreen.instance)
    }

    /**
     * Items appear in this fixed order. A null or blank value leaves its item out, so the list is
     * empty when no channel is set.
     */
    override fun buildMenuItems(data: PlaceMapper): List<BaseHelpItem> {
        val menuItems = mutableListOf<BaseHelpItem>()

        data.a()
            ?.takeIf { it.isNotBlank() }
            ?.let { qa ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_qa,
                        title = StringRes.contact_qa,
                        onClick = {
                            logEvent(QaCtaTapEvent.instance)
                            context?.openLink(qa)
                        }
                    )
                )
            }

        data.e()
            ?.takeIf { it.isNotBlank() }
            ?.let { mail ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_mail,
                        title = StringRes.contact_mail,
                        onClick = {
                            logEvent(SupportMailCtaTap.instance)
                            launchEmail(mail)
                        }
                    )
                )
            }

        data.f()
            ?.takeIf { it.isNotBlank() }
            ?.let { hotline ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_hotline,
                        title = StringRes.contact_hotline,
                        onClick = {
                            logEvent(SupportHotlineCtaTap.instance)
                            launchDialer(hotline)
                        }
                    )
                )
            }

        data.d()
            ?.takeIf { it.isNotBlank() }
            ?.let { sms ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_sms,
                        title = StringRes.contact_sms,
                        onClick = {
                            logEvent(MenuSupportSmsCtaTap)
                            launchSms(sms)
                        }
                    )
                )
            }

        data.g()
            ?.takeIf { it.isNotBlank() }
            ?.let { website ->
                menuItems.add(
                    BaseHelpItem(
                        icon = Icons.ic_website,
                        title = StringRes.contact_website,
                        onClick = {
                            logEvent(MenuSupportWebsiteCtaTap)
                            context?.openLink(website)
                        }
                    )
                )
            }

        data.b()
            ?.takeIf { it.isNotBlank() }
            ?.let { other ->
                menuItems.add(
                    BaseHelpItem(
                        icon = SupportIcons.ic_other,
                        title = StringRes.contact_other,
                        onClick = {
                            logEvent(SupportOtherCtaTap.instance)
                            context?.openLink(other)
                        }
                    )
                )
            }

        return menuItems
    }

    private fun launchDialer(number: String) {
        // ACTION_DIAL only fills in the dialer and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }

        startActivity(intent)
    }

    private fun launchEmail(email: String) {
        sendEmailFromFragment(
            appName = TextRef(email),
            titleName = TextRef(
                StringRes.contact_email_subject,
                TextRef(Strings.contact_email_subject_arg),
            ),
            description = TextRef.EMPTY,
            openEmailHint = TextRef(StringRes.contact_email_chooser_title),
            onError = { e ->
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

    private fun launchSms(sms: String) {
        // fromParts encodes the number as the scheme-specific part, so spaces or a leading plus
        // become part of the URI safely.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", sms, null)))
    }
}
