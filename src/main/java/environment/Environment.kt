package environment

/**
 * The backend environment the app talks to.
 */
sealed class Environment {
    data object Production : Environment()
    data object Staging : Environment()
}

typealias TrackingEnvironment = Environment
