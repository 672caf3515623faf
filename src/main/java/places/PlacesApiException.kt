/*
 * Exception whose apiMessage becomes the message, wrapping a required non-null cause.
 */
package places

class PlacesApiException(private val apiMessage: String, cause: Throwable) :
    Exception(apiMessage, cause)
