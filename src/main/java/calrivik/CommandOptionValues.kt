package calrivik

import java.time.format.DateTimeFormatter

/**
 * The value as the purchase request sends it: dates as ISO dates in the option's zone, date-times
 * as ISO instants, dropdowns as the chosen item's value.
 */
internal fun CommandOption.requestValue(): Any? = when (this) {
    is CommandOption.DateOption -> value?.atZone(zoneId)?.toLocalDate()?.format(DateTimeFormatter.ISO_LOCAL_DATE)
    is CommandOption.DateTimeOption -> rawValue()?.toString()
    is CommandOption.DropdownOption -> value?.value
    else -> rawValue()
}

/**
 * Options without a value are left out of the request.
 */
internal fun Map<String, Any?>.toOptionValues(): Map<String, Any> = filterNonNull()
