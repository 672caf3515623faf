/*
 * Disposal result that passes the WebView to whichever release callback the state holds at
 * disposal time.
 */
package app.ui.components

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

internal class WebViewDisposableEffect(
    private val view: WebView,
    private val releaseState: State<(WebView) -> Unit>
) : DisposableEffectResult {
    override fun dispose() {
        releaseState.value.invoke(view)
    }
}
