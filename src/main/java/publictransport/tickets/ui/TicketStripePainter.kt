/*
 * Draws a fixed grey parallelogram stripe, 40dp wide horizontally, that slants from x 220–260dp at
 * the top to x 100–140dp at the bottom.
 */
package publictransport.tickets.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal val TicketStripePainter: DrawScope.() -> Unit = {
    val stripeStartX = 220.dp.toPx()
    val stripeWidth = 100.dp.toPx()
    val stripeOffsetWidth = 40.dp.toPx()
    val height = size.height
    val stripePath =
        Path().apply {
            // Only the height follows the canvas size. The x positions are fixed dp values.
            moveTo(stripeStartX, 0f)
            lineTo(stripeStartX + stripeOffsetWidth, 0f)
            lineTo(stripeOffsetWidth + stripeWidth, height)
            lineTo(stripeWidth, height)
            lineTo(stripeStartX, 0f)
        }
    drawPath(stripePath, Color(0xFFD7D7DA))
}
