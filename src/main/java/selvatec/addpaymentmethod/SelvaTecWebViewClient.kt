/*
 * A WebViewClient that overrides nothing, so it keeps the default behaviour.
 */
package selvatec.addpaymentmethod

import android.webkit.WebViewClient

class SelvaTecWebViewClient() : WebViewClient()
