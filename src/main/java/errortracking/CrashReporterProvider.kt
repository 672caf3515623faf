package errortracking

import app.logging.Logger

interface CrashReporterProvider {
    val loggerTree: Logger.Sink

    companion object {
        /**
         * lateinit, so reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: CrashReporterProvider
    }
}
