package app.providers

/**
 * Private, so it is visible only within this file.
 */
private class UserFlagsException : Exception()
