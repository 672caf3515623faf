/*
 * Exception for HTTP 404 responses, with the status code fixed at 404.
 */
package com.dormeria.api.service

import tm.UserFacingMessage

class Http404NotFoundException(message: UserFacingMessage) : ApiErrorException(message, 404)
