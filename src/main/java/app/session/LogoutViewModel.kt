/*
 * Derives two unit event streams from the provided logout causes: one for every logout, one only
 * for backend-initiated logouts.
 */
package app.session

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import session.LogoutCause

class LogoutViewModel(
  loginScreenTrigger: LogoutCauseProvider
) : ViewModel() {

  val logoutEvents: Observable<Unit> = loginScreenTrigger.causeStream.map { }
  val logoutDialog: Observable<Unit> get() = logoutEvents

  /**
   * Any cause other than LogoutCause.BACKEND is dropped here.
   */
  val backendLogoutEvents: Observable<Unit> = loginScreenTrigger.causeStream
    .filter { it == LogoutCause.BACKEND }
    .map { }
}
