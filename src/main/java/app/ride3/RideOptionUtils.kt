/*
 * Converts storage-space ride options between integer and boolean forms and merges a single option
 * into a list by id. Display uses the boolean form and storage uses the integer form. Options that
 * are not storage spaces, or already in the target form, pass through unchanged.
 */
package app.ride3

import com.dormeria.domain.ride.models.creation.RideOption
import com.dormeria.domain.ride.models.creation.isStorageSpaces

internal fun toDisplayOptions(options: List<RideOption>): List<RideOption> = options.toBooleanStorageOptions()
internal fun toStoredOptions(options: List<RideOption>): List<RideOption> = options.toIntegerStorageOptions()
internal fun replaceOption(options: List<RideOption>, option: RideOption): List<RideOption> = options.addRideOption(option)

// Removes options with the same id; adds the option only if none was removed
private fun List<RideOption>.addRideOption(option: RideOption): List<RideOption> =
  toMutableList().apply {
    if (!removeAll { it.id == option.id }) {
      add(option)
    }
  }

private fun List<RideOption>.toBooleanStorageOptions(): List<RideOption> = map { option: RideOption ->
  when {
    // A null count is treated as 0, so it becomes false; any positive count becomes true. A stored
    // 3 turns into true here and back into 1 on storage.
    option.isStorageSpaces() && option is RideOption.IntegerRideOption ->
      RideOption.BooleanRideOption(option.id, option.name, option.type, (option.value ?: 0) > 0)

    else -> option
  }
}

private fun List<RideOption>.toIntegerStorageOptions(): List<RideOption> = map { option: RideOption ->
  when {
    // Both false and null become 0; only true becomes 1.
    option.isStorageSpaces() && option is RideOption.BooleanRideOption ->
      RideOption.IntegerRideOption(option.id, option.name, option.type, if (option.value == true) 1 else 0)

    else -> option
  }
}
