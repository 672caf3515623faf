/*
 * Models typed command options as a closed hierarchy, each pairing a shared slug, name and
 * required flag with a nullable value of its own kind. Because the base class is sealed, a `when`
 * over CommandOption can be exhaustive. Every variant also carries an OptionType and an optional
 * description. The date variants keep raw text and a ZoneId beside the resolved Instant.
 */
package calrivik

import java.time.Instant
import java.time.ZoneId

/**
 * Only slug, name and required can be read without a cast; value, type and description need a
 * smart cast to a subclass.
 */
sealed class CommandOption {
    abstract val slug: String
    abstract val name: String
    abstract val required: Boolean

    data class StringOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: String?,
    ) : CommandOption()

    data class BooleanOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: Boolean?,
    ) : CommandOption()

    data class IntegerOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: Int?,
    ) : CommandOption()

    data class NumberOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: Float?,
    ) : CommandOption()

    /**
     * value and dateText are each nullable on their own, so neither can be assumed present when
     * the other is.
     */
    data class DateOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: Instant?,
        val dateText: String?,
        val zoneId: ZoneId
    ) : CommandOption()

    /**
     * hourMinute is a plain Pair with no range check here, so (25, 70) is accepted.
     */
    data class DateTimeOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val value: Instant?,
        val hourMinute: Pair<Int, Int>?,
        val dateText: String?,
        val timeText: String?,
        val zoneId: ZoneId
    ) : CommandOption()

    /**
     * Nothing here requires value to be one of items; since DropdownItem is a data class, any
     * membership test compares all four fields.
     */
    data class DropdownOption(
        override val slug: String,
        override val name: String,
        val description: String?,
        override val required: Boolean,
        val type: OptionType,
        val items: List<DropdownItem>,
        val value: DropdownItem?
    ) : CommandOption() {

        data class DropdownItem(
            val slug: String,
            val name: String,
            val description: String?,
            val value: String
        )
    }

    enum class OptionType {
        PURCHASE, REDEMPTION
    }
}
