/*
 * Default update callback for WebView that leaves the new view untouched.
 */
package app.ui.components

import android.webkit.WebView

internal val EmptyWebViewUpdateListener: (WebView) -> Unit = {}
