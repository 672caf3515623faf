/*
 * Holds one process-wide CrashReporterProvider, set through setInstance; reading it before
 * assignment throws.
 */
package errortracking

import app.logging.Logger

interface CrashReporterProvider {
    val loggerTree: Logger.Sink

    companion object {
        lateinit var instance: CrashReporterProvider
        @JvmName("assignInstance") fun setInstance(value: CrashReporterProvider) { instance = value }
        fun get(): CrashReporterProvider = instance
    }
}
