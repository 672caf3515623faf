package app.text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import app.text.paint.applyAlpha

/**
 * A custom [CharacterStyle] applying a [ShaderBrush] and an alpha to the paint.
 *
 * To provide the size for the shader, invoke [setSize].
 *
 * @property shaderBrush The shader brush to be applied.
 */
internal class TextShaderSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    /**
     * Stays Unspecified until setSize is called, and until then only the alpha is applied.
     */
    private var size: Size = Size.Unspecified
    private var shaderCache: Pair<Size, Shader?>? = null

    fun setSize(size: Size) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The alpha is applied even when no size is known yet.
        textPaint.applyAlpha(alpha)

        if (size == Size.Unspecified) return

        // The shader is rebuilt only when the size differs from the cached one. A cached null
        // shader is reused as well.
        val shader = when (shaderCache?.first) {
            size -> {
                shaderCache?.second
            }
            else -> {
                shaderBrush.createShader(size)
            }
        }

        textPaint.shader = shader
        shaderCache = size to shader
    }
}
