/*
 * Treats an HTTP failure with status 422, Unprocessable Entity, as unprocessable.
 */
package app.ride.status

import api.ApiResult

internal fun ApiResult.Failure.HttpFailure.isUnprocessable() = hasUnprocessableCode(this)

private fun hasUnprocessableCode(httpFailure: ApiResult.Failure.HttpFailure) = httpFailure.httpStatusCode == 422
