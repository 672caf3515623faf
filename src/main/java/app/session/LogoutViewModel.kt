package app.session

import androidx.lifecycle.ViewModel as x0_2
import io.reactivex.rxjava3.core.Observable as o_2
import session.LogoutCause

class LogoutViewModel(
  loginScreenTrigger: LogoutCauseProvider
) : x0_2() {

  val logoutEvents: o_2<Unit> = loginScreenTrigger.causeStream.map { }
  val logoutDialog: o_2<Unit> get() = logoutEvents

  /**
   * Only the LogoutCause.BACKEND test applies here; logoutEvents applies no test to the cause.
   */
  val backendLogoutEvents: o_2<Unit> = loginScreenTrigger.causeStream
    .filter { it == LogoutCause.BACKEND }
    .map { }
}
