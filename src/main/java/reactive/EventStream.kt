/*
 * Gives RxJava's Observable the name EventStream, so screen streams share one type.
 */
package reactive

import io.reactivex.rxjava3.core.Observable

typealias EventStream<T> = Observable<T>
