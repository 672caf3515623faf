/*
 * Hosts an Android WebView inside Compose. WebViewFactory creates the view and stores it in
 * remembered state; once it is set, a recomposition attaches a disposable effect that hands the
 * view to the release callback and a launched effect that loads the state's URL. The chrome client
 * is shared with the factory and given the current WebViewState on each composition.
 */
package app.ui.components

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    update: (WebView) -> Unit = EmptyWebViewUpdateListener,
    release: (WebView) -> Unit = EmptyWebViewReleaseListener,
) {
    val v: MutableState<WebView?> = remember { mutableStateOf(null) }
    // Keeps the newest release lambda so disposal calls the one passed on the latest composition,
    // not the first.
    val releaseState: State<(WebView) -> Unit> = rememberUpdatedState(newValue = release)
    val webViewInstance = v.value
    if (webViewInstance != null) {
        DisposableEffect(key1 = webViewInstance) {
            WebViewDisposableEffect(webViewInstance, releaseState)
        }
        // Reruns when the view or state object changes; a null URL loads nothing.
        LaunchedEffect(key1 = webViewInstance, key2 = state) {
            val url: String? = state.getUrl()
            if (url != null) {
                webViewInstance.loadUrl(url)
            }
        }
    }
    val chromeClient = remember { LoadingChromeClient() }
    chromeClient.state = state
    // A fixed incoming width or height maps to MATCH_PARENT, otherwise WRAP_CONTENT.
    BoxWithConstraints(modifier = modifier, content = {
        AndroidView(
            factory = WebViewFactory(
                update,
                if (constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                chromeClient,
                v,
            )
        )
    })
}

@Composable
fun rememberWebViewState(url: String): WebViewState {
    val webViewState = remember {
        val newState = WebViewState()
        newState.setUrl(url)
        newState
    }
    return webViewState
}
