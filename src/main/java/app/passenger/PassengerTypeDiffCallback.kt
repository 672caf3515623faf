/*
 * Compares passenger rows for diffing, using full equality for both identity and content, so a row
 * with any changed field counts as a different item.
 */
package app.passenger

import app.booking.passenger.PassengerRow
import com.dormeria.ui.utils.ListDiffCallback

internal class PassengerTypeDiffCallback(
    old: List<PassengerRow>,
    new: List<PassengerRow>,
) : ListDiffCallback<PassengerRow>(old, new) {

    override fun isSameItem(old: PassengerRow, new: PassengerRow): Boolean {
        return old == new
    }

    override fun isSameContent(old: PassengerRow, new: PassengerRow): Boolean {
        return old == new
    }
}
