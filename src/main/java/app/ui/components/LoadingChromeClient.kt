/*
 * Forwards WebView load progress into the assigned WebViewState's loading flag; state must be set
 * before the first progress callback.
 */
package app.ui.components

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class LoadingChromeClient : WebChromeClient() {
    lateinit var state: WebViewState
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress below 99 still counts as loading.
        state.setIsLoading(newProgress < 99)
    }
}
