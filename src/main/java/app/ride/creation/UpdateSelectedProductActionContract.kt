package app.ride.creation

/**
 * Makes the product with the given id the selected one.
 */
internal interface UpdateSelectedProductAction {
    suspend operator fun invoke(productId: String)
}
