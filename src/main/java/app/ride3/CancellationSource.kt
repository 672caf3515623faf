/*
 * Exposes cancellation notes as an RxJava observable stream.
 */
package app.ride3

import app.booking.CancellationNote
import io.reactivex.rxjava3.core.Observable

interface CancellationSource {

  fun cancellations(): Observable<CancellationNote>
}
