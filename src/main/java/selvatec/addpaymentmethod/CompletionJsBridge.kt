package selvatec.addpaymentmethod

import android.webkit.JavascriptInterface

/**
 * Called by the SelvaTec page once the payment method is set up.
 */
internal class CompletionJsBridge(private val onCompleted: () -> Unit) {
    @JavascriptInterface
    fun onPaymentCompleted() = onCompleted()
}
