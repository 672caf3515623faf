package app.logging

fun tagFor(clazz: Any): String {
    return clazz.cleanTag()
}

/**
 * A String is used as the tag as is; otherwise the class name is cut, e.g. "a.FooKt$run$1" becomes
 * "a.Foo".
 */
private fun Any.cleanTag(): String {
    if (this is String) return this
    var name = javaClass.name

    // declared inside a file facade class - keep the file's name
    if (name.contains("Kt$")) return name.substringBefore("Kt$")

    // contains $ -> a nested class or a lambda - keep the outer class name
    if (name.contains(("$"))) return name.substringBefore("$")
    return name
}

fun <T : Any>T.logError(throwable: Throwable) {
    if (Logger.isLoggable(Severity.ERROR)) {
        Logger.error(this, throwable = throwable)
    }
}

fun <T : Any>T.logWarning(throwable: Throwable) {
    if (Logger.isLoggable(Severity.WARN)) {
        Logger.warn(this, throwable = throwable)
    }
}

// Other forms the callers use: the tag passed first, and other names for the two above.
@JvmName("logErrorFor") fun logError(tag: Any, throwable: Throwable) = tag.logError(throwable)
@JvmName("logWarningFor") fun logWarning(tag: Any, throwable: Throwable) = tag.logWarning(throwable)
fun logErrorThrowable(tag: Any, throwable: Throwable) = tag.logError(throwable)
fun logFailure(tag: Any, throwable: Throwable) = tag.logError(throwable)
@JvmName("logFailureOf") fun <T : Any> T.logFailure(throwable: Throwable) = logError(throwable)
fun <T : Any> T.logException(throwable: Throwable) = logError(throwable)
fun <T : Any> T.logUnexpectedFailure(throwable: Throwable) = logError(throwable)

object LogUtils {
    fun logError(tag: Any, throwable: Throwable) = tag.logError(throwable)
    fun logWarning(tag: Any, throwable: Throwable) = tag.logWarning(throwable)
}
