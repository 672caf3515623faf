/*
 * Marks an intercepted API error: the status code is kept and the user-facing message is always
 * null.
 */
package com.dormeria.api.service

class ResultInterruptedException(httpStatusCode: Int) :
    ApiErrorException(userFacingMessage = null, httpStatusCode = httpStatusCode)
