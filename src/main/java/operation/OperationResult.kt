/*
 * Either a success value or a failure error; value() and error() return the same properties.
 */
package operation

sealed class OperationResult<out T, out E> {
    data class Success<out T>(val value: T) : OperationResult<T, Nothing>() {
        fun value(): T = value
    }

    data class Failure<out E>(val error: E) : OperationResult<Nothing, E>() {
        fun error(): E = error
    }
}
