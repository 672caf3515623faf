/*
 * Opens an email draft through a system chooser, from either an activity or a fragment. Both entry
 * points build the same chooser intent with createEmailIntent, resolving each TextRef against a
 * context. They then start it and pass any ActivityNotFoundException to the caller's callback
 * instead of letting it propagate. The JVM-named top-level function gives Java callers access to
 * the fragment variant.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import text.TextRef

// Sends an email via an installed email client picked from a chooser.
@Suppress("WeakerAccess")
fun Activity.sendEmail(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit,
) {
    try {
        startActivity(
            createEmailIntent(
                context = this,
                emailAddress = emailAddress,
                subject = subject,
                body = body,
                chooserTitle = chooserTitle,
            ),
        )
    } catch (ex: ActivityNotFoundException) {
        onMissingMailClient(ex)
    }
}

/**
 * requireContext() throws if the fragment is not attached, before any intent exists; that
 * exception is not caught here.
 */
@Suppress("WeakerAccess")
fun Fragment.sendEmailFromFragment(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit,
) {
    try {
        startActivity(
            createEmailIntent(
                context = requireContext(),
                emailAddress = emailAddress,
                subject = subject,
                body = body,
                chooserTitle = chooserTitle,
            ),
        )
    } catch (ex: ActivityNotFoundException) {
        onMissingMailClient(ex)
    }
}

private fun createEmailIntent(
    context: Context,
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
) = Intent(Intent.ACTION_SEND).apply {
    // The rfc822 MIME type limits the chooser to apps that declare they handle email messages.
    type = "message/rfc822"
    // EXTRA_EMAIL expects a string array of recipients, so the single address is wrapped in a
    // one-element array.
    putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress.resolve(context)))
    putExtra(Intent.EXTRA_SUBJECT, subject.resolve(context))
    putExtra(Intent.EXTRA_TEXT, body.resolve(context))
}.let {
    Intent.createChooser(it, chooserTitle.resolve(context))
}

@JvmName("sendEmailFor")
fun sendEmailFromFragment(
    fragment: Fragment,
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit,
) = fragment.sendEmailFromFragment(emailAddress, subject, body, chooserTitle, onMissingMailClient)
