/*
 * Default release callback for WebView that does nothing with the view.
 */
package app.ui.components

import android.webkit.WebView

internal val EmptyWebViewReleaseListener: (WebView) -> Unit = {}
