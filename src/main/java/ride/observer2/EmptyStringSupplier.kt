package ride.observer2

/**
 * Supplies an empty lazy message for logError calls.
 */
internal object EmptyStringSupplier : () -> String {
    override fun invoke() = ""
}
