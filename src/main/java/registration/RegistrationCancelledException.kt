/*
 * Exception with no message or cause, identified only by its type.
 */
package registration

internal class RegistrationCancelledException : Exception()
