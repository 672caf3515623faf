package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import resources.StringRes as StringIds
import text.TextRef

fun View.makeFocusable() {
    ViewCompat.setScreenReaderFocusable(this, true)
}

// Sets a11y label.
// For buttons this should be a short noun or verb phrase that indicates the action the button performs.
// For example, "Like", "Play video", or "Sign in".
@JvmName("setAccessibilityLabelOf") fun setAccessibilityLabel(view: View, @StringRes labelRes: Int) = view.setAccessibilityLabel(labelRes)

fun View.setAccessibilityLabel(@StringRes labelRes: Int) {
    // Each of these setters installs a new delegate that replaces the view's current one, so
    // setAccessibilityLabel, setLabeledBy and setDoubleTapAction overwrite each other and only the
    // last call takes effect.
    ViewCompat.setAccessibilityDelegate(
        this,
        @Suppress("NullableProblems")
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The label is resolved each time node info is built, so it follows the current
                // configuration of the view's context.
                info.setContentDescription(context.getString(labelRes))
            }
        },
    )

    if (this is TextView) {
        // When accessibility is enabled, underline the text if the underlined label resource is used.
        if (labelRes == StringIds.underlinedLabel && isAccessibilityEnabled) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}

// Assigns a label view that acts as the label for this view
@Suppress("WeakerAccess")
fun View.setLabeledBy(view: View) {
    ViewCompat.setAccessibilityDelegate(
        this,
        @Suppress("NullableProblems")
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setLabeledBy(view)
            }
        },
    )
}

// Associates the description with the whole view, not an individual label.
fun View.setContentDescription(text: TextRef?) {
    // A null text clears any existing description.
    contentDescription = text?.resolve(context)
}

fun makeAllFocusable(vararg views: View) {
    views.forEach { it.makeFocusable() }
}

// Set the action-to-perform of double-tap
fun View.setDoubleTapAction(doubleTapTo: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        @Suppress("NullableProblems")
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reusing ACTION_CLICK keeps the normal click behaviour and only gives it this
                // label as the double-tap result.
                val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    doubleTapTo,
                )
                info.addAction(customClick)
            }
        },
    )
}

// Sends an accessibility-focused event for this view.
fun View.announce() {
    // Does nothing when accessibility is off, so no event is sent.
    if (isAccessibilityEnabled) {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}

val View.isAccessibilityEnabled: Boolean
    get() {
        // The cast assumes the service is present, unlike isTouchExplorationActive below.
        return (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
    }

val Activity.isTouchExplorationActive: Boolean
    get() {
        // A missing service gives false rather than failing.
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager?.isEnabled == true && accessibilityManager.isTouchExplorationEnabled
    }

fun Context.isTouchExplorationActive(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
