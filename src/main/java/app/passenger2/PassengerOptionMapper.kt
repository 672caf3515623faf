/*
 * Builds the switch rows for a passenger's options from the available constraints, marking each
 * row checked when the passenger already has that option.
 */
package app.passenger2

import app.booking.passenger.PassengerAction
import app.booking.passenger.PassengerRow
import app.sylavo.toIconRes
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.PassengerOption
import text.TextRef

class PassengerOptionMapper {

    private fun Passenger?.hasOption(option: PassengerOption): Boolean {
        // Options match by name, and a null passenger or null options gives false.
        return this?.options?.any { it.name == option.name } ?: false
    }

    fun toOptionItems(args: PassengerAction): List<PassengerRow> {
        // Only boolean options become rows; others are dropped, and the order is kept.
        val basicSylaVo = args.constraints.sylaVo
            .filterIsInstance<PassengerOption.BooleanPassengerOption>()

        return basicSylaVo.map {
            val extended = it.extended
            // Example: option A with extended info and plain option B, for a passenger holding B,
            // give an unchecked ExtendedOption A and then a checked SimpleOption B.
            return@map if (extended != null) {
                PassengerRow.OptionRow.ExtendedOption(
                    option = it,
                    icon = it.type.toIconRes(),
                    title = TextRef.ofString(it.name),
                    isChecked = args.passenger.hasOption(it),
                    subtitle = TextRef.ofString(extended.info),
                    description = TextRef.ofString(
                        extended.description
                    )
                )
            } else {
                PassengerRow.OptionRow.SimpleOption(
                    option = it,
                    icon = it.type.toIconRes(),
                    title = TextRef.ofString(it.name),
                    isChecked = args.passenger.hasOption(it)
                )
            }
        }
    }
}
