/*
 * Builds a captcha dialog whose vertical layout holds, in order, the image when the captcha
 * carries one, the question when it carries one, and an answer field. The positive button passes
 * the typed text unchanged to onChallengeSolved.
 */
package captcha

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes

/**
 * Shows the captcha's image and/or question with an answer field. Cancelling counts as dismissal,
 * the negative button as failure.
 */
fun Context.showCaptchaDialog(
    captcha: Captcha,
    onChallengeSolved: (String) -> Unit,
    onChallengeFailed: () -> Unit,
    onDismiss: () -> Unit,
): AlertDialog {
    val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    // The when is exhaustive over the sealed Captcha, so a new subclass must be added to both
    // branches before this compiles.
    val image = when (captcha) {
        is Captcha.Image -> captcha.image
        is Captcha.ImageAndQuestion -> captcha.image
        is Captcha.Question -> null
    }
    val question = when (captcha) {
        is Captcha.Question -> captcha.question
        is Captcha.ImageAndQuestion -> captcha.question
        is Captcha.Image -> null
    }
    // decodeByteArray yields null for bytes that are not a decodable image, which leaves the
    // ImageView empty.
    image?.let {
        content.addView(ImageView(this).apply { setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) })
    }
    question?.let { content.addView(TextView(this).apply { text = it }) }
    val answer = EditText(this)
    content.addView(answer)

    // create() only builds the dialog; the caller must call show() on the returned dialog.
    return MaterialAlertDialogBuilder(this)
        .setView(content)
        .setPositiveButton(StringRes.accept) { _, _ -> onChallengeSolved(answer.text.toString()) }
        .setNegativeButton(StringRes.cancel) { _, _ -> onChallengeFailed() }
        .setOnCancelListener { onDismiss() }
        .create()
}
