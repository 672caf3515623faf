/*
 * Defines the inputs the add-payment-method store reduces, from web view progress and URL loading
 * to back presses, errors and completion.
 */
package selvatec.addpaymentmethod

import app.payment3.PaymentUrlSource
import text.TextRef

sealed class AddSelvaTecChange {

  data class LoadingProgress(val progress: Int) : AddSelvaTecChange()

  data class LoadSelvaTecUrl(val type: PaymentUrlSource.PaymentMethod) : AddSelvaTecChange()

  data class OpenSelvaTecUrl(val url: String) : AddSelvaTecChange()

  /**
   * True leads to a GoBack result and false to Dismissed.
   */
  data class BackPressed(val webViewCanGoBack: Boolean) : AddSelvaTecChange()

  data class Error(val message: TextRef) : AddSelvaTecChange()

  data object Complete : AddSelvaTecChange()
}
