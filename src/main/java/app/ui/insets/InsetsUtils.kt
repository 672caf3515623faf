/*
 * Applies system window insets to views as extra padding or as a height, and registers the
 * listener that triggers this. onApplyInsets records the view's padding once at registration. Each
 * later pass adds the inset to that base, not to padding that an earlier pass already grew. Every
 * handler returns the insets it received, unchanged.
 */
package app.ui.insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.setClipToPadding(clipToPadding: Boolean?) = applyClipToPadding(clipToPadding)

fun View.insetPaddingTopBottom(padding: Rect, insets: WindowInsetsCompat) = applyPaddingTopBottom(padding, insets)

fun View.insetHeightBottom(insets: WindowInsetsCompat) = applyHeightBottom(insets)

fun View.insetPaddingBottom(padding: Rect, insets: WindowInsetsCompat) = applyPaddingBottomOnly(padding, insets)

fun View.insetHeightTop(insets: WindowInsetsCompat) = applyHeightTop(insets)

fun View.insetPaddingTop(padding: Rect, insets: WindowInsetsCompat) = applyPaddingTopOnly(padding, insets)

fun View.listenInsets(
    target: View,
    block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat,
) = onApplyInsets(target, block)

/**
 * Null leaves the current setting alone, and a non-null value on a view that is not a ViewGroup
 * throws.
 */
private fun View.applyClipToPadding(clipToPadding: Boolean?) {
    clipToPadding?.let { value ->
        when (this) {
            is ViewGroup -> this.clipToPadding = value
            else -> error("'clipToPadding' can only be applied to a ViewGroup, actual view: $this")
        }
    }
}

/**
 * With a base top padding of 16 and a top inset of 24, the top padding becomes 40 and stays 40 on
 * repeated passes.
 */
private fun View.applyPaddingTopBottom(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    setPadding(
        padding.left,
        padding.top + insets.systemWindowInsetTop,
        padding.right,
        padding.bottom + insets.systemWindowInsetBottom,
    )
    return insets
}

private fun View.applyHeightBottom(insets: WindowInsetsCompat): WindowInsetsCompat {
    // Reassigning layoutParams makes the view lay out again at the new height; this check skips
    // that when the height already matches.
    if (height != insets.systemWindowInsetBottom) {
        layoutParams = layoutParams.apply {
            height = insets.systemWindowInsetBottom
        }
    }
    return insets
}

private fun View.applyPaddingBottomOnly(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    setPadding(
        padding.left,
        padding.top,
        padding.right,
        padding.bottom + insets.systemWindowInsetBottom,
    )
    return insets
}

private fun View.applyHeightTop(insets: WindowInsetsCompat): WindowInsetsCompat {
    if (height != insets.systemWindowInsetTop) {
        layoutParams = layoutParams.apply {
            height = insets.systemWindowInsetTop
        }
    }
    return insets
}

private fun View.applyPaddingTopOnly(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    setPadding(
        padding.left,
        padding.top + insets.systemWindowInsetTop,
        padding.right,
        padding.bottom,
    )
    return insets
}

/**
 * @param target The view that receives the insets listener.
 * @param block The callback to be executed when [target] receives new insets.
 */
private fun View.onApplyInsets(
    target: View,
    block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat,
) {
    // Captured before any inset is added and shared by every callback of this registration.
    val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // The listener sits on target, but the block always receives this view and its saved padding.
    ViewCompat.setOnApplyWindowInsetsListener(target) { _, insets -> block(this, insets, padding) }
    // Insets are dispatched only to attached views, so a view that is not attached yet waits until
    // it attaches to request them.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed first, so the request happens on the first attach only.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {
                // Do nothing
            }
        })
    }
}
