/*
 * Events the ticket shop screen sends to its host, each carrying the ids and values the host needs
 * to act.
 */
package calrivik

import com.google.android.material.datepicker.CalendarConstraints
import java.time.Instant

/**
 * What the ticket shop screen asks its fragment to do.
 */
sealed interface CalriVikEvent {
    data class ShowFragment(val uiRef: String) : CalriVikEvent

    /**
     * The screen never passes dateValidator, so it stays null there.
     */
    data class PickDate(
        val id: String,
        val type: CommandOption.OptionType,
        val initialDate: Instant?,
        val dateValidator: CalendarConstraints.DateValidator? = null,
    ) : CalriVikEvent

    /**
     * initialTime is filled from the option's hourMinute.
     */
    data class PickTime(
        val id: String,
        val type: CommandOption.OptionType,
        val initialTime: Pair<Int, Int>?,
    ) : CalriVikEvent

    data class ShowOptions(val options: List<DialogItem>) : CalriVikEvent

    data class SetValue(val id: String, val value: Any, val type: CommandOption.OptionType) : CalriVikEvent

    /**
     * The screen sends a product slug in this field.
     */
    data class SelectPaymentMethod(val paymentMethodId: String) : CalriVikEvent

    data object Back : CalriVikEvent
}
