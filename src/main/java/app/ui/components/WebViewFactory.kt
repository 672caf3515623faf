/*
 * Factory that AndroidView calls to build the view: it creates a WebView, lets the update callback
 * configure it, applies sizes and the chrome client, publishes it to shared state and wraps it in
 * a FrameLayout of the same size.
 */
package app.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

internal class WebViewFactory(
    private val update: (WebView) -> Unit,
    private val width: Int,
    private val height: Int,
    private val chromeClient: LoadingChromeClient,
    private val webViewState: MutableState<WebView?>
) : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        val webView = android.webkit.WebView(context)
        update(webView)
        webView.layoutParams = ViewGroup.LayoutParams(width, height)
        webView.webChromeClient = chromeClient
        webViewState.value = webView
        val container = FrameLayout(context)
        container.layoutParams = ViewGroup.LayoutParams(width, height)
        container.addView(webView)
        return container
    }
}
