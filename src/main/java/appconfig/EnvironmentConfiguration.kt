package appconfig

/**
 * The three backends the app can be switched between; primary is the one used by default.
 */
class EnvironmentConfiguration(
    private val primary: Environment,
    private val secondary: Environment,
    private val tertiary: Environment
) {
    fun primary(): Environment = primary

    fun secondary(): Environment = secondary

    fun tertiary(): Environment = tertiary

    /**
     * name is the key under which this environment is remembered in the preferences.
     */
    class Environment(
        private val url: String,
        private val key: String,
        private val name: String
    ) {
        fun url(): String = url

        fun key(): String = key

        fun name(): String = name
    }
}
