/*
 * Lets coroutine code suspend on an RxJava Single and receive its value.
 */
package reactive

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

suspend fun <T : Any> Single<T>.awaitForResult(): T = await()
