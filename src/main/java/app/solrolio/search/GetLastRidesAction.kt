/*
 * Loads past ride destinations; only Success carries data, while the three error cases carry none.
 */
package app.solrolio.search

interface GetLastRidesAction {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class Success(val rides: List<BookingListChange>) : Result
        data object Error : Result
        data object NetworkError : Result
        data object UnknownError : Result
    }
}
