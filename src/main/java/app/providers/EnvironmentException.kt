/*
 * Exception with no message or cause, visible only inside its module.
 */
package app.providers

internal class EnvironmentException : Exception()
