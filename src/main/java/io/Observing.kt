package io

import px.b_2

/**
 * Implementers hand out their b_2 through observable.
 */
interface Observing {
  val observable: b_2
}
