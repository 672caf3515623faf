/*
 * Display data for one ticket product, with the command options that purchase and redemption need.
 */
package calrivik

import text.TextRef

data class TicketingProductDisplayModel(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    val priceText: TextRef?,
    val purchaseOptions: List<CommandOption>,
    val redemptionOptions: List<CommandOption>,
) {
    /**
     * Options that are not required are ignored, so if neither list has a required option the
     * result is true.
     */
    fun hasAvailableOptions() =
        purchaseOptions.filter(CommandOption::required).all { it.rawValue() != null } &&
            redemptionOptions.filter(CommandOption::required).all { it.rawValue() != null }
}
