package app.action

import io.reactivex.rxjava3.core.Observable

/**
 * Exposes values as an RxJava Observable with a nullable element type.
 */
interface Producer<T> {
    val flow: Observable<out T?>
}
