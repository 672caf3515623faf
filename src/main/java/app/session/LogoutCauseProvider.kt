/*
 * Declares a source that exposes logout causes as an observable stream.
 */
package app.session

import io.reactivex.rxjava3.core.Observable
import session.LogoutCause

interface LogoutCauseProvider {
  val causeStream: Observable<LogoutCause>
}
