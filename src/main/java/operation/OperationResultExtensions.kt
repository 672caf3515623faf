/*
 * Wraps a value as a Success whose error type is Nothing.
 */
package operation

fun <T> success(value: T): OperationResult<T, Nothing> = OperationResult.Success(value)
