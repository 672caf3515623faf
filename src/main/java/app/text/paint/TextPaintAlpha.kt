package app.text.paint

import android.text.TextPaint
import kotlin.math.roundToInt

/**
 * Sets the paint's alpha from 0..1; NaN leaves it unchanged.
 */
internal fun TextPaint.applyAlpha(alpha: Float) {
    if (alpha.isNaN()) return
    this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}
