/*
 * Forwards log calls to one replaceable Sink, turning any tag object into a string with tagFor
 * first. With no sink set, every call does nothing and isLoggable returns false, so filtering by
 * Severity is left entirely to the sink.
 */
package app.logging

data object Logger {

    private var sink: Sink? = null

    fun setSink(sink: Sink?) {
        // The old sink is uprooted before the new one is planted; passing null just removes the
        // current sink.
        this.sink?.uproot()
        this.sink = sink
        this.sink?.plant()
    }

    fun isLoggable(severity: Severity): Boolean {
        return this.sink?.isLoggable(severity) ?: false
    }

    fun isEnabled(severity: Severity): Boolean = isLoggable(severity)

    interface Sink {
        fun plant()
        fun uproot()
        fun isLoggable(severity: Severity): Boolean
        fun info(tag: String, message: String)
        fun warn(tag: String, message: String?, throwable: Throwable?)
        fun error(tag: String, message: String?, throwable: Throwable?)
        fun debug(tag: String, message: String)
    }

    fun info(tag: Any, message: String) {
        sink?.info(tagFor(tag), message)
    }

    fun warn(tag: Any, message: String? = null, throwable: Throwable? = null) {
        // Calls with no throwable and a null or blank message are dropped before reaching the
        // sink.
        if (throwable == null && message.isNullOrBlank()) return
        sink?.warn(tagFor(tag), message, throwable)
    }

    fun error(tag: Any, message: String? = null, throwable: Throwable? = null) {
        if (throwable == null && message.isNullOrBlank()) return
        sink?.error(tagFor(tag), message, throwable)
    }

    fun logError(tag: Any, message: String?, throwable: Throwable?) = error(tag, message, throwable)
    fun log(tag: Any, message: String?, throwable: Throwable?) = error(tag, message, throwable)

    /**
     * With two arguments log goes to debug, but with three it goes to error.
     */
    fun log(tag: Any, message: String) = debug(tag, message)

    fun debug(tag: Any, message: String) {
        sink?.debug(tagFor(tag), message)
    }
}
