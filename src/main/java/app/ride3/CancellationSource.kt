package app.ride3

import app.booking.CancellationNote
import io.reactivex.rxjava3.core.Observable as o_2

interface CancellationSource {

  /**
   * Stream of notes; ViewEffect.ShowCancellation carries this same CancellationNote type.
   */
  fun cancellations(): o_2<CancellationNote>
}
