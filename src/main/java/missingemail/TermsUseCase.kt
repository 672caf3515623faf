/*
 * Suspending use case yielding success with a missing-email flag, or an error.
 */
package missingemail

interface TermsUseCase {
    suspend operator fun invoke(): Outcome

    sealed class Outcome {
        data class Success(val hasMissingEmail: Boolean) : Outcome()
        data object Error : Outcome()
    }
}
