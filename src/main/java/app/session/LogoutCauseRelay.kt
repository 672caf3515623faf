package app.session

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import session.LogoutCause
import session.LogoutListener

class LogoutCauseRelay : LogoutListener, LogoutCauseProvider {
  private val causeSubject: b_2<LogoutCause> = b_2.create<LogoutCause>()

  /**
   * causeStream is causeSubject itself, the same object onLogout hands each cause to.
   */
  override val causeStream: o_2<LogoutCause> = causeSubject

  override fun onLogout(logoutCause: LogoutCause) {
    causeSubject.onNext(logoutCause)
  }
}
