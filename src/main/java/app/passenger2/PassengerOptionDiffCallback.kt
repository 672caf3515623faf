/*
 * Compares passenger rows by full equality, so any changed field counts as a different item rather
 * than a content change.
 */
package app.passenger2

import app.booking.passenger.PassengerRow
import com.dormeria.ui.utils.ListDiffCallback

internal class PassengerOptionDiffCallback(
    old: List<PassengerRow>,
    new: List<PassengerRow>
) : ListDiffCallback<PassengerRow>(old, new) {

    override fun isSameItem(old: PassengerRow, new: PassengerRow) = old == new

    override fun isSameContent(old: PassengerRow, new: PassengerRow) = old == new
}
