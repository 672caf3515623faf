/*
 * Levels a sink accepts or rejects through Logger.isLoggable.
 */
package app.logging

enum class Severity {
    DEBUG, INFO, WARN, ERROR
}
