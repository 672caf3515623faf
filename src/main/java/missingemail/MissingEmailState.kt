/*
 * Ready and Saving share the e-mail via HasEmail so it can be read without telling them apart;
 * Done carries none.
 */
package missingemail

sealed class MissingEmailState {
    data class Ready(override val email: String) : MissingEmailState(), HasEmail
    data class Saving(override val email: String) : MissingEmailState(), HasEmail
    data object Done : MissingEmailState()

    sealed interface HasEmail {
        val email: String
    }
}
