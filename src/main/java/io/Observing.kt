package io

import io.reactivex.rxjava3.core.Completable

/**
 * Implementers hand out their Completable through observable.
 */
interface Observing {
  val observable: Completable
}
