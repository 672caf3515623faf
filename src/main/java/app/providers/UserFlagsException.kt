package app.providers

/**
 * Internal, so the actions of this package can throw it.
 */
internal class UserFlagsException : Exception()
