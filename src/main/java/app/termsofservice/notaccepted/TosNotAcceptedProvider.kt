/*
 * Read side of the terms-not-accepted events: a stream of Unit ticks.
 */
package app.termsofservice.notaccepted

import io.reactivex.rxjava3.core.Observable

interface TosNotAcceptedProvider {
    val updates: Observable<Unit>
}
