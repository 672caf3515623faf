package app.selvatec.contact

/**
 * Write side; ApiErrorInterceptor publishes SelvaTec error messages here.
 */
interface ErrorNotifier {
    fun publishMessage(message: String)
}
