/*
 * Reads and replaces values on CommandOption variants. Each function matches the receiver's
 * concrete variant and handles only the variants it supports. Any other variant throws
 * IllegalStateException through error(). The write functions return a copy and leave the receiver
 * untouched. rawValue is the one read that covers every variant.
 */
package calrivik

import java.time.Instant
import java.time.ZoneId

/**
 * Retrieve a [Instant] value from a [CommandOption] or fail
 */
public fun CommandOption.instantOf(): Instant? {
    // Only the date and date-time variants are accepted. A null stored value comes back as null
    // rather than failing.
    return when (this) {
        is CommandOption.DateOption -> value
        is CommandOption.DateTimeOption -> value
        else -> error("ZoneId is not available for ${this::class}")
    }
}

/**
 * Retrieve the hour and minute from a [CommandOption.DateTimeOption] or fail
 */
public fun CommandOption.timeOfDay(): Pair<Int, Int>? {
    // Only DateTimeOption is accepted. The pair is (hour, minute), and it is null when no time has
    // been set.
    return when (this) {
        is CommandOption.DateTimeOption -> hourMinute
        else -> error("ZoneId is not available for ${this::class}")
    }
}

/**
 * Retrieve a value from a [CommandOption].
 * For a [CommandOption.DateTimeOption] the date is combined with its hour and minute.
 */
public fun CommandOption.rawValue(): Any? {
    // Used as an expression without else, this when must list every variant. Example: a value at
    // 00:00 in zoneId with hourMinute (14, 30) gives the instant for 14:30 on that local day,
    // keeping the original seconds. If either part is null the result is null. A dropdown yields
    // its item's inner value, not the item itself.
    return when (this) {
        is CommandOption.BooleanOption -> value
        is CommandOption.DateOption -> value
        is CommandOption.DateTimeOption -> hourMinute?.let { time ->
            value?.atZone(zoneId)
                ?.withHour(time.first)
                ?.withMinute(time.second)
                ?.toInstant()
        }
        is CommandOption.DropdownOption -> value?.value
        is CommandOption.IntegerOption -> value
        is CommandOption.NumberOption -> value
        is CommandOption.StringOption -> value
    }
}

/**
 * Retrieve a [ZoneId] or fail
 */
public fun CommandOption.zoneId(): ZoneId {
    // Only the date and date-time variants carry a zone. Every other variant throws.
    return when (val option = this) {
        is CommandOption.DateOption -> option.zoneId
        is CommandOption.DateTimeOption -> option.zoneId
        else -> error("ZoneId is not available for ${this::class}")
    }
}

/**
 * Put a [date] and a [dateText] on a [CommandOption] or fail
 */
public fun CommandOption.withDate(date: Instant, dateText: String): CommandOption {
    // The instant and its display text are set in one copy so they stay in step. rawValue() in the
    // message is evaluated only when the call fails.
    return when (val option = this) {
        is CommandOption.DateOption -> option.copy(value = date, dateText = dateText)
        is CommandOption.DateTimeOption -> option.copy(value = date, dateText = dateText)
        else -> error("Try to put a ${date::class} with value ${rawValue()} to an ${this::class} which is not supported...")
    }
}

/**
 * Put a [value] on a [CommandOption] or fail
 */
public fun CommandOption.withValue(value: Any): CommandOption {
    // A wrong runtime type makes each branch yield null, and the elvis turns that into a single
    // error. Date variants always fail here, so dates must go through withDate. Types must match
    // exactly: 5L fails for IntegerOption and 1.0 fails for NumberOption. A dropdown item must
    // equal an entry in items.
    return when (val option = this) {
        is CommandOption.BooleanOption -> when (value) {
            is Boolean -> option.copy(value = value)
            else -> null
        }

        is CommandOption.IntegerOption -> when (value) {
            is Int -> option.copy(value = value)
            else -> null
        }

        is CommandOption.NumberOption -> when (value) {
            is Float -> option.copy(value = value)
            else -> null
        }

        is CommandOption.DateOption -> null
        is CommandOption.DateTimeOption -> null
        is CommandOption.DropdownOption -> when (value) {
            is CommandOption.DropdownOption.DropdownItem -> when (value) {
                in option.items -> option.copy(value = value)
                else -> null
            }

            else -> null
        }

        is CommandOption.StringOption -> when (value) {
            is String -> option.copy(value = value)
            else -> null
        }
    } ?: error("Try to put a ${value::class} with value $value to an ${this::class} which is not supported...")
}
