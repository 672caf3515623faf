package app.payment

import androidx.fragment.app.FragmentActivity

internal interface BrowserSwitchHandler {
  /**
   * Sealed, so an exhaustive `when` on the result must handle both Error and Started.
   */
  suspend fun TripDetails(activity: FragmentActivity, returnUrlScheme: String): Result

  internal sealed interface Result {
    data object Error : Result
    data object Started : Result
  }
}
