package app.ride.creation

/**
 * Makes the product with the given id the selected one.
 */
internal interface UpdateSelectedProductAction : MessageHandler {
    suspend operator fun invoke(productId: String)

    override suspend fun handle(message: String) = invoke(message)
}
