/*
 * Lets code name a coroutine Flow as DataStream; both are the same type.
 */
package streams

import kotlinx.coroutines.flow.Flow

typealias DataStream<T> = Flow<T>
