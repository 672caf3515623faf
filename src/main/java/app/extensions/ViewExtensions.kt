/*
 * Small helpers for nullable flags and accessibility focus.
 */
package app.extensions

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Null counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

fun View.requestAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
