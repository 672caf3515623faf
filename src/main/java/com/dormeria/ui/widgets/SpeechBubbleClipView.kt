/*
 * Draws a shadowed speech bubble, a pill with a downward arrow centered at the bottom, and clips
 * its children to that shape. The arrow size and shadow paint are computed once in init, while
 * onDraw rebuilds the path from the current size on every draw.
 */
package com.dormeria.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import design.Colors
import extensions.dpToPx

class SpeechBubbleClipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val arrowSize: Float
    private val shadowPaint: Paint

    init {
        clipToOutline = true
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false)

        val resources = context.resources
        arrowSize = 8f.dpToPx(resources)
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1f.dpToPx(resources)
            // The vertical shadow offset uses the elevation at construction, so later elevation
            // changes do not move the shadow.
            setShadowLayer(
                2f.dpToPx(resources),
                0f,
                elevation,
                ResourcesCompat.getColor(context.resources, Colors.shadow, null)
            )
        }

        // Software rendering lets the shadow layer appear on the path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height.toFloat()
        val width = width.toFloat()

        val bubblePath = Path()
        // Example: with height 100 px, arrowSize 16 px and no elevation, the body spans y 16 to
        // 84, which is 68 px tall. The 42 px corner radius therefore rounds its ends fully.
        bubblePath.addRoundRect(
            arrowSize,
            arrowSize,
            width - arrowSize,
            height - arrowSize - elevation,
            (height - arrowSize) / 2,
            (height - arrowSize) / 2,
            Path.Direction.CW
        )

        val downArrowPath = Path()
        // The arrow tip touches the bottom edge, and its base, 2 × arrowSize wide, meets the
        // body's lower edge.
        downArrowPath.moveTo(width / 2, height - elevation)
        downArrowPath.lineTo(
            width / 2 + arrowSize,
            height - arrowSize - elevation
        )
        downArrowPath.lineTo(
            width / 2 - arrowSize,
            height - arrowSize - elevation
        )
        downArrowPath.close()

        bubblePath.addPath(downArrowPath)

        canvas.drawPath(bubblePath, shadowPaint)
        // Clipping after drawing the bubble limits only the children, which are drawn after
        // onDraw, to the bubble shape.
        canvas.clipPath(bubblePath)
    }
}
