/*
 * Adds a loading placeholder effect. While predicate returns true, the modifier clips the element
 * to 4 dp rounded corners. It then paints over the content with solid white and a moving
 * translucent gradient in the theme's shimmer colour. Otherwise the modifier is returned
 * unchanged.
 */
package app.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.unit.dp
import colortheme.themeColors

fun Modifier.loadingShimmer(
    predicate: () -> Boolean,
): Modifier = composed {
    // predicate is called when the composed block composes, so a change only takes effect once
    // that block recomposes.
    when {
        predicate() -> {
            // Alphas .67, .34, .67 put a lighter band in the middle between two stronger ends.
            val colorList = listOf(
                themeColors.shimmerColor.copy(alpha = .67f),
                themeColors.shimmerColor.copy(alpha = .34f),
                themeColors.shimmerColor.copy(alpha = .67f),
            )

            // Goes linearly from 0 to 1000 over 1000 ms and then restarts, so at 500 ms the value
            // is 500.
            val translateAnimation = rememberInfiniteTransition().animateFloat(
                initialValue = 0f,
                targetValue = 1000f,

                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1000,
                        easing = LinearEasing,
                    ),
                ),
            )

            // Reading translateAnimation.value here rebuilds the brush as the animation advances.
            // The gradient spans the diagonal from (0, 0) to (value, value), so at value 500 it
            // ends at (500, 500).
            val brush = ShaderBrush(
                LinearGradientShader(
                    Offset(0f, 0f),
                    Offset(
                        translateAnimation.value,
                        translateAnimation.value,
                    ),
                    colorList,
                ),
            )

            val color = Color.White

            this
                .clip(
                    RoundedCornerShape(4.dp),
                )
                .drawWithContent {
                    drawContent()
                    // The opaque white rectangle hides the drawn content, so only the gradient on
                    // top of it shows.
                    drawRect(
                        color = color,
                    )

                    drawRect(
                        brush = brush,
                    )
                }
        }
        else -> this
    }
}
