/*
 * Signals a required query parameter that is absent or not numeric.
 */
package app.applinks

class MissingParameterException(
    val name: String,
    cause: Throwable? = null,
) :
    Exception(cause)
