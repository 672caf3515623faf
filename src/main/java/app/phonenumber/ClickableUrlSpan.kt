package app.phonenumber

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import design.Colors

/**
 * Clickable span drawn bold and without underline in the accent color.
 */
internal class ClickableUrlSpan(
  private val context: Context,
  private val onClick: () -> Unit
) : ClickableSpan() {
  /**
   * The tapped view is ignored; the action comes from the constructor.
   */
  override fun onClick(widget: View) {
    onClick()
  }

  /**
   * super is not called, so the default link color and underline are replaced entirely.
   */
  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = false // Remove underline
    ds.typeface = Typeface.DEFAULT_BOLD
    // Resolved from the context on each draw.
    ds.color = ContextCompat.getColor(context, Colors.blue_main)
  }
}
