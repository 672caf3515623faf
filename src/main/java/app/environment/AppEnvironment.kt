package app.environment

/**
 * The environment the app runs in; host is the one its app links point to.
 */
class AppEnvironment(val host: String)
