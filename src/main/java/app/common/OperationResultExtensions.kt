/*
 * Wraps the receiver as a successful OperationResult whose error type is Nothing.
 */
package app.common

import operation.OperationResult

fun <T> T.asOperationSuccess(): OperationResult<T, Nothing> = OperationResult.Success(this)
