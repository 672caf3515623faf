/*
 * Chooses the AuthenticateAction implementation that handles PIN authentication, based on the
 * Usage given at construction.
 */
package pincode

import app.userauth.UserAuthStore
import api.PassengerApiBundle
import auth.AuthenticateAction
import auth.AuthenticationAction
import auth.RegistrationAuthenticateAction
import auth.UpdateUserAuthenticateAction
import session.SessionStartedListenerSet

class PinCodeStrategyFactory(
    val phoneNumber: String,
    private val usage: PinCodeFragment.Usage
) {

  /**
   * PHONENUMBER_UPDATE receives only the API bundle and the request action, while REGISTRATION
   * also receives the auth store and the session listener set. The when covers every Usage value,
   * so a new enum value will not compile until it has its own branch.
   */
  fun createAuthAction(
      iokiService: PassengerApiBundle,
      userAuthRepository: UserAuthStore,
      requestUserAuthenticationAction: AuthenticationAction,
      loginNotifier: SessionStartedListenerSet,
  ): AuthenticateAction {
    return when (usage) {
      PinCodeFragment.Usage.PHONENUMBER_UPDATE -> UpdateUserAuthenticateAction(
          iokiService, requestUserAuthenticationAction)
      PinCodeFragment.Usage.REGISTRATION -> RegistrationAuthenticateAction(
          iokiService,
          userAuthRepository,
          requestUserAuthenticationAction,
          loginNotifier)
    }
  }
}
