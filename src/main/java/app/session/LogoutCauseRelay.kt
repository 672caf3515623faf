package app.session

import px.o_2
import ry.b_2
import session.LogoutCause
import session.LogoutListener

class LogoutCauseRelay : LogoutListener, LogoutCauseProvider {
  private val causeSubject: b_2<LogoutCause> = b_2.M0<LogoutCause>()

  /**
   * causeStream is causeSubject itself, the same object onLogout hands each cause to.
   */
  override val causeStream: o_2<LogoutCause> = causeSubject

  override fun onLogout(logoutCause: LogoutCause) {
    causeSubject.f(logoutCause)
  }
}
