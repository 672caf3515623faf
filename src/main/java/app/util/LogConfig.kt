package app.util

import app.logging.Logger
import errortracking.CrashReporterProvider

fun getLogConfig(): Logger.Sink {
    // The sink comes from the crash reporter on each call; nothing is kept here.
    return CrashReporterProvider.get().getLoggerTree()
}
