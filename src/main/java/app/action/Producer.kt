/*
 * Exposes one Observable, flow, through three accessor names that each return it.
 */
package app.action

import io.reactivex.rxjava3.core.Observable

interface Producer<T : Any> {
    val flow: Observable<T>

    fun observe(): Observable<T> = flow

    fun asObservable(): Observable<T> = flow

    fun observeValues(): Observable<T> = flow
}
