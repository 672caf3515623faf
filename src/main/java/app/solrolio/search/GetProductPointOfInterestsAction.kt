/*
 * Loads points of interest; Success holds the list, while Error and NetworkError carry nothing.
 */
package app.solrolio.search

interface GetProductPointOfInterestsAction {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class Success(val pointOfInterests: List<PointOfInterest>) : Result
        data object Error : Result
        data object NetworkError : Result
    }
}
