/*
 * Exception for HTTP 409 responses, with the status code fixed at 409.
 */
package com.dormeria.api.service

import tm.UserFacingMessage

class Http409ConflictException(message: UserFacingMessage) : ApiErrorException(message, 409)
