/*
 * Builds the outline of a ticket card: a rounded rectangle with two semicircular cut-outs on the
 * right edge, separated by a straight gap. createOutline converts the dp sizes to pixels and hands
 * them to buildPath, which traces the edges clockwise from the top. When notched is false, both
 * notch sizes become 0, so the notch arcs get zero-size Rects.
 */
package publictransport.tickets.ui

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TicketShape(
    private val notched: Boolean = true,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val notchRadius = dpToPx(if (notched) 20f else 0f)
        val notchLength = dpToPx(if (notched) 28f else 0f)

        return Outline.Generic(
            buildPath(
                size = size,
                notchRadius = notchRadius,
                notchLength = notchLength,
            )
        )
    }

    companion object {
        // Uses the system display density, not the one passed to createOutline
        private fun dpToPx(dp: Float) = dp * Resources.getSystem().displayMetrics.density

        /**
         * Each arc is inscribed in a square whose side is the given value, so the drawn radius is
         * half of it. For example, cornerRadius 32dp gives 16dp corners. Each arcTo also draws a
         * straight line from the previous point to the arc's start.
         */
        fun buildPath(
            size: Size,
            cornerRadius: Float = dpToPx(32f),
            notchRadius: Float = dpToPx(20f),
            notchLength: Float = dpToPx(28f),
        ) =
            Path().apply {
                reset()
                moveTo(cornerRadius, 0f)

                arcTo(
                    Rect(
                        offset = Offset(size.width - cornerRadius, 0f),
                        size = Size(cornerRadius, cornerRadius),
                    ),
                    270f,
                    90f,
                    false,
                )
                // Two notches on the right edge, vertically centred between the corners
                val notchTop = (size.height - 2 * cornerRadius - 2 * notchRadius - notchLength) / 2 + cornerRadius
                val width = size.width
                val halfNotch = notchRadius / 2
                // The corner terms in notchTop cancel, leaving (height - 2 * notchRadius -
                // notchLength) / 2. With height 200, notchRadius 20 and notchLength 28, notchTop
                // is 66, so the cut-outs span 66–86 and 114–134. This arc is centred on x = width
                // and sweeps -180° from the top through the left, so it bites into the card.
                arcTo(
                    Rect(
                        offset = Offset(width - halfNotch, notchTop),
                        size = Size(notchRadius, notchRadius),
                    ),
                    270f,
                    -180f,
                    false,
                )
                // The second cut-out starts notchLength below the bottom of the first one.
                arcTo(
                    Rect(
                        offset = Offset(size.width - halfNotch, notchTop + notchRadius + notchLength),
                        size = Size(notchRadius, notchRadius),
                    ),
                    270f,
                    -180f,
                    false,
                )
                arcTo(
                    Rect(
                        offset = Offset(size.width - cornerRadius, size.height - cornerRadius),
                        size = Size(cornerRadius, cornerRadius),
                    ),
                    0f,
                    90f,
                    false,
                )
                arcTo(
                    Rect(
                        offset = Offset(0f, size.height - cornerRadius),
                        size = Size(cornerRadius, cornerRadius),
                    ),
                    90f,
                    90f,
                    false,
                )
                arcTo(
                    Rect(
                        offset = Offset(0f, 0f),
                        size = Size(cornerRadius, cornerRadius),
                    ),
                    180f,
                    90f,
                    false,
                )
                // close() joins the top-left arc's end, at x = cornerRadius / 2, back to the start
                // point on the same top edge.
                close()
            }
    }
}
