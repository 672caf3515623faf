package app.session

import io.reactivex.rxjava3.core.Observable as o_2
import session.LogoutCause

/**
 * LogoutViewModel builds both of its event streams from causeStream.
 */
interface LogoutCauseProvider {
  val causeStream: o_2<LogoutCause>
}
