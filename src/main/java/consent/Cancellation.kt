package consent

/**
 * The marketing choice a failed request is offered again with.
 */
sealed class Cancellation {
    sealed class CreateEldeZoResult : Cancellation() {
        data object Grant : CreateEldeZoResult()
        data object Decline : CreateEldeZoResult()
    }
}
