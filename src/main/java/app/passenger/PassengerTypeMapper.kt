/*
 * Builds one PassengerItem per passenger type in the constraints, keeping their order, and marks
 * which type should appear selected.
 */
package app.passenger

import app.booking.passenger.PassengerAction
import app.booking.passenger.PassengerRow
import app.booking.passenger.PassengerRow.PassengerItem
import app.sylavo.toLabelRes
import text.TextRef

internal class PassengerTypeMapper {

    fun toPassengerTypeItems(args: PassengerAction): List<PassengerRow> {
        val selected = args.passenger
        val types = args.constraints.passengerTypes

        return buildList {
            types.forEachIndexed { i, passengerType ->
                PassengerItem(
                    type = passengerType,
                    option = passengerType.type.toLabelRes(),
                    title2 = TextRef.toType(passengerType.name),
                    subtitle = passengerType.info.toTypeOrDefault(),
                    // Without a current passenger the first type is preselected.
                    selected = selected?.type?.let {
                        // The first-type fallback applies only when the passenger or its type is
                        // null; a passenger whose type id is 3 while the types have ids 1 and 2
                        // leaves no item selected.
                        it.id == passengerType.id
                    } ?: (i == 0),
                ).also(::add)
            }
        }
    }
}
