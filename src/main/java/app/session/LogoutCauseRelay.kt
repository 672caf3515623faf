/*
 * Turns logout callbacks into a stream: each cause passed to onLogout is pushed to every current
 * subscriber of causeStream.
 */
package app.session

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import session.LogoutCause
import session.LogoutListener

class LogoutCauseRelay : LogoutListener, LogoutCauseProvider {
  /**
   * A PublishSubject keeps no history, so a subscriber only sees causes emitted after it
   * subscribes.
   */
  private val causeSubject: PublishSubject<LogoutCause> = PublishSubject.create<LogoutCause>()

  override val causeStream: Observable<LogoutCause> = causeSubject

  override fun onLogout(logoutCause: LogoutCause) {
    causeSubject.onNext(logoutCause)
  }
}
