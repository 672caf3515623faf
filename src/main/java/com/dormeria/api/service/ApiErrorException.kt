/*
 * Base exception that pairs an optional user-facing message with an HTTP status code.
 */
package com.dormeria.api.service

import tm.UserFacingMessage

open class ApiErrorException(val userFacingMessage: UserFacingMessage?, val httpStatusCode: Int) : Exception()
