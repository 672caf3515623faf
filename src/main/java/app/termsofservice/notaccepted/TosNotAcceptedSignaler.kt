package app.termsofservice.notaccepted

/**
 * Told when the backend refuses a call because the user has not accepted the current terms.
 */
interface TosNotAcceptedSignaler {
    fun signal()
}
