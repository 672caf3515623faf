/*
 * Rows shown in the passenger selection list. A PassengerItem is one selectable passenger type. An
 * OptionRow is a checkable passenger option with an icon and a title.
 */
package app.booking.passenger

import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType
import text.TextRef

sealed interface PassengerRow {

    data class PassengerItem(
        val type: PassengerType,
        val option: Int,
        val title2: TextRef,
        val subtitle: TextRef,
        val selected: Boolean,
    ) : PassengerRow

    sealed class OptionRow : PassengerRow {
        abstract val option: PassengerOption

        abstract val icon: Int

        abstract val title: TextRef

        abstract val isChecked: Boolean

        data class SimpleOption(
            override val option: PassengerOption,
            override val icon: Int,
            override val title: TextRef,
            override val isChecked: Boolean,
        ) : OptionRow()

        /**
         * Adds subtitle and description text to the fields a SimpleOption already has.
         */
        data class ExtendedOption(
            override val option: PassengerOption,
            override val icon: Int,
            override val title: TextRef,
            override val isChecked: Boolean,
            val subtitle: TextRef,
            val description: TextRef,
        ) : OptionRow()
    }
}
