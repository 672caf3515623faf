/*
 * Loads fixed stations as a list in Success, or a bare Error.
 */
package app.solrolio.search

interface GetProductFixedStationsAction {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class Success(val stations: List<EldeZo2>) : Result
        data object Error : Result
    }
}
