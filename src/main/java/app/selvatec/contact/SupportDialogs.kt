/*
 * Turns a SelvaTecSupportState into a Material alert dialog on the calling activity. A generic
 * error gets only a close button. SelvaTec and provider errors add a contact button that dismisses
 * the dialog and opens an email draft to the state's address. If sending fails, the error is
 * logged at WARN and a snackbar with a close action is shown. Each builder calls show itself and
 * returns the builder.
 */
package app.selvatec.contact

import android.app.Activity
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.logging.Logger
import app.logging.Severity
import ui.bottomsheet.makeSnackbar
import resources.StringRes
import text.TextRef
import app.util.sendEmail

/**
 * The when is an expression, so it must cover every SelvaTecSupportState subtype; a new subtype
 * needs a branch here.
 */
fun Activity.createSupportDialog(supportInfo: SelvaTecSupportState) = when (supportInfo) {
    is SelvaTecSupportState.GenericError -> buildErrorSupportDialog(this, supportInfo)
    is SelvaTecSupportState.SelvaTecError -> buildSelvaTecContactDialog(this, supportInfo)
    is SelvaTecSupportState.ProviderEmailError -> buildProviderContactDialog(this, supportInfo)
}

private fun buildErrorSupportDialog(
    activity: Activity,
    errorData: SelvaTecSupportState.GenericError,
) = MaterialAlertDialogBuilder(activity).apply {
    setMessage(errorData.message)
    setTitle(StringRes.supportDialogTitle)
    // Passed as a function reference because it has the (DialogInterface, Int) shape of a button
    // click listener.
    setNegativeButton(StringRes.close, ::dismissErrorDialog)
    show()
}

/**
 * The button index i is ignored; the dialog is dismissed regardless of which button fired.
 */
private fun dismissErrorDialog(di: DialogInterface, i: Int) = di.dismiss()

private fun buildSelvaTecContactDialog(
    activity: Activity,
    errorData: SelvaTecSupportState.SelvaTecError,
) = MaterialAlertDialogBuilder(activity).apply {
    setMessage(errorData.message)
    setTitle(StringRes.supportDialogTitle)

    // The listener is created now, capturing the activity, the state and this builder, but it only
    // runs when the button is clicked.
    setPositiveButton(StringRes.contactSupport, onSelvaTecContactClick(activity, errorData, this))
    setNegativeButton(StringRes.close, ::dismissSelvaTecDialog)

    show()
}

/**
 * Returns a click lambda that dismisses the dialog before calling sendEmail with the state's
 * address, subject and body. The trailing lambda receives the send error.
 */
private fun onSelvaTecContactClick(
    activity: Activity,
    errorData: SelvaTecSupportState.SelvaTecError,
    dialogBuilder: MaterialAlertDialogBuilder,
) = { di: DialogInterface, _: Int ->
    di.dismiss()

    activity.sendEmail(
        emailAddress = TextRef.ofString(errorData.email),
        subject = TextRef.ofString(errorData.subject),
        body = TextRef.ofString(errorData.body),
        TextRef.EMPTY,
    ) { error ->
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(dialogBuilder, "No email client installed", error)
        }

        // The snackbar is shown whether or not the warning above was logged.
        activity
            .makeSnackbar(
                text = TextRef.ofResId(StringRes.noEmailClient),
                actionText = TextRef.ofResId(StringRes.close),
            )
            .show()
    }
}

/**
 * Same dismiss-only behaviour as the generic error's close button.
 */
private fun dismissSelvaTecDialog(di: DialogInterface, i: Int) = di.dismiss()

private fun buildProviderContactDialog(
    activity: Activity,
    errorData: SelvaTecSupportState.ProviderEmailError,
) = MaterialAlertDialogBuilder(activity).apply {
    setMessage(errorData.message)
    setTitle(StringRes.supportDialogTitle)

    // Both buttons dismiss the dialog; only the positive one also starts the email.
    setPositiveButton(StringRes.contactSupport, onProviderContactClick(activity, errorData, this))
    setNegativeButton(StringRes.close, ::dismissProviderDialog)

    show()
}

/**
 * Uses the error message as subject and an empty body, unlike the SelvaTec contact, which sends its
 * own subject and body.
 */
private fun onProviderContactClick(
    activity: Activity,
    errorData: SelvaTecSupportState.ProviderEmailError,
    dialogBuilder: MaterialAlertDialogBuilder,
) = { di: DialogInterface, _: Int ->
    di.dismiss()

    activity.sendEmail(
        emailAddress = TextRef.ofString(errorData.email),
        subject = TextRef.ofString(errorData.message),
        body = TextRef.EMPTY,
        TextRef.EMPTY,
    ) { error ->
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(dialogBuilder, "No email client installed", error)
        }

        activity
            .makeSnackbar(
                text = TextRef.ofResId(StringRes.noEmailClient),
                actionText = TextRef.ofResId(StringRes.close),
            )
            .show()
    }
}

/**
 * Close button handler for the provider dialog; it only dismisses.
 */
private fun dismissProviderDialog(di: DialogInterface, i: Int) = di.dismiss()
