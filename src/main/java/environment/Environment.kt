package environment

/**
 * The backend environment the app talks to.
 */
sealed class Environment {
    data object Production : Environment()
    data object Staging : Environment()

    /** The environment's name, as the crash reporter tags it. */
    val name: String get() = toString()
}

typealias TrackingEnvironment = Environment
