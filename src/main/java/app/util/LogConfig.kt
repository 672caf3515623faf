/*
 * Yields the crash reporter's logger tree as a logging sink.
 */
package app.util

import app.logging.Logger
import errortracking.CrashReporterProvider

val logConfig: Logger.Sink get() {
    return CrashReporterProvider.get().loggerTree
}
