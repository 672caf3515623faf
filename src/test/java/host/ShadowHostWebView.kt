package host

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import java.net.URL
import kotlin.concurrent.thread

/**
 * The device's WebView as far as a page goes: a loaded URL is fetched over HTTP (from the local backend), then the
 * page's progress reaches 100 and it is finished, as the clients the app sets are told on a device. [page] is what
 * it got. A test class takes it with `@Config(shadows = [ShadowHostWebView::class])`.
 */
@Implements(WebView::class)
class ShadowHostWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Volatile
    var page: String? = null
        private set

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        load(url)
    }

    private fun load(url: String) {
        thread(isDaemon = true) {
            val text = runCatching { URL(url).readText() }.getOrNull()
            Handler(Looper.getMainLooper()).post {
                page = text
                webChromeClient?.onProgressChanged(view, 100)
                webViewClient?.onPageFinished(view, url)
            }
        }
    }
}
