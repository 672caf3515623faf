/*
 * Turns a TextRef into styled text by resolving it with a Context and parsing the result as HTML
 * in compact mode. It can also restyle the resulting links so they have no underline.
 */
package app.passenger2

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import text.TextRef

fun TextRef.toSpanned(context: Context) = parseHtml(context)

fun Spanned.buildLinkSpannable() = replaceUrlSpans()

private fun TextRef.parseHtml(context: Context): Spanned =
    Html.fromHtml(this.resolve(context), Html.FROM_HTML_MODE_COMPACT)

// Replaces every link span with one that is drawn without underline.
private fun Spanned.replaceUrlSpans(): Spanned {
    val spannable = SpannableString.valueOf(this)
    val spanned: Spanned = this
    for (span in spannable.getSpans(0, this.length, URLSpan::class.java)) {
        spannable.setSpan(object : URLSpan(span.url) {

            override fun updateDrawState(ds: TextPaint) {
                // super sets the link colour and the underline, so the underline must be turned
                // off after it.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, spanned.getSpanStart(span), spanned.getSpanEnd(span), 0)
    }
    return spannable
}
