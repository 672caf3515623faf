/*
 * Signals a query parameter that is present but fails to parse, keeping the cause.
 */
package app.applinks

class InvalidParameterException(
    val name: String,
    cause: Throwable?,
) :
    Exception(cause)
