package app.ride.status

import api.ApiResult

/**
 * The backend rejects an unknown or already used referral code as unprocessable.
 */
internal fun isInvalidCode(failure: ApiResult.Failure.HttpFailure): Boolean = failure.httpStatusCode == 422
