package io

import io.reactivex.rxjava3.core.Completable as b_2

/**
 * Implementers hand out their b_2 through observable.
 */
interface Observing {
  val observable: b_2
}
