/*
 * Sets the light status bar flag to match the theme and registers window-insets listeners that pad
 * or resize views. applyInsets builds a FitScope for the view and runs the block to pick the top
 * edge, the bottom edge or both. tryExecute then installs a listener that applies that choice each
 * time insets arrive. The flag is only written to the decor view when one of the bar-setting calls
 * runs.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Space

import androidx.core.view.ScrollingView

import app.util.isDarkTheme

class EdgeToEdgeHelper internal constructor(
    private val window: Window,
) {
    /**
     * Read from the context theme once at construction, so later theme changes are not picked up.
     */
    private var lightSystemBars: Boolean = !window.context.isDarkTheme

    fun applyLightSystemBars() {
        val decorView = window.decorView
        // Only the light status bar bit is checked; the other visibility flags are left as they
        // are.
        val currentFlag =
            (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0
        // The flags are written only when the wanted state differs from the current one.
        if (lightSystemBars != currentFlag) {
            decorView.systemUiVisibility = if (lightSystemBars) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Masking with the inverted flag clears just that bit and keeps the rest.
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    fun View.applyInsets(block: FitScope.() -> FitParams) {
        val clipToPadding = if (this is ScrollingView && this is ViewGroup) {
            // Scrolling view groups draw their content into the padding area.
            false
        } else {
            null
        }
        // The scope targets this same view, so the listener is installed on the view being fitted.
        val scope = FitScope(this, clipToPadding)
        tryExecute(scope.block(), scope)
    }

    // Other names the callers use: fit registers like applyInsets, and the closing calls set the bars.
    fun fit(view: View, block: FitScope.() -> FitParams) = view.applyInsets(block)
    @JvmName("fitThis") fun View.fit(block: FitScope.() -> FitParams) = applyInsets(block)
    fun commit() = applyLightSystemBars()
    fun start() = applyLightSystemBars()
    fun enable() = applyLightSystemBars()
    fun install() = applyLightSystemBars()
    fun apply() = applyLightSystemBars()
    fun applyInsets() = applyLightSystemBars()
    fun setStyles() = applyLightSystemBars()
    fun attach() = applyLightSystemBars()

    /**
     * For a Space, an edge sets the view's height to the inset, and other views get the inset
     * added to their padding. A Space asked for both edges fails only when insets are delivered,
     * not at registration.
     */
    private fun View.tryExecute(fitParams: FitParams, scope: FitScope) {
        when (fitParams) {
            FitParams.Top -> listenInsets(target = scope.whenInsetsAppliedTo) { it, insets, padding ->
                setClipToPadding(scope.clipToPadding)
                when (this) {
                    is Space -> it.insetHeightTop(insets)
                    else -> it.insetPaddingTop(padding, insets)
                }
            }
            FitParams.Bottom -> listenInsets(target = scope.whenInsetsAppliedTo) { it, insets, padding ->
                setClipToPadding(scope.clipToPadding)
                when (this) {
                    is Space -> it.insetHeightBottom(insets)
                    else -> it.insetPaddingBottom(padding, insets)
                }
            }
            FitParams.TopBottom -> listenInsets(target = scope.whenInsetsAppliedTo) { it, insets, padding ->
                when (this) {
                    is Space -> error("Space cannot fit both Top and Bottom edges.")
                    else -> {
                        setClipToPadding(scope.clipToPadding)
                        it.insetPaddingTopBottom(padding, insets)
                    }
                }
            }
        }
    }
}
