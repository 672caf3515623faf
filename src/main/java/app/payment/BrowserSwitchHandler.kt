/*
 * Declares a suspending handler whose outcome is one of two states.
 */
package app.payment

import androidx.fragment.app.FragmentActivity

interface BrowserSwitchHandler {
  suspend fun handle(activity: FragmentActivity, returnUrlScheme: String): Result

  /**
   * Sealed, so a when over Result can be exhaustive.
   */
  sealed interface Result {
    data object ErrorState : Result
    data object StartedState : Result
  }
}
