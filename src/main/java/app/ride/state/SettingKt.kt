package app.ride.state

import com.dormeria.domain.ride.models.creation.Setting

/**
 * Keeps the confirmed or unconfirmed state and transforms only the value.
 */
fun <T, R> Setting<T>.mapValue(block: (value: T) -> R): Setting<R> =
    when (this) {
        is Setting.Unconfirmed -> unconfirmed(block(value))
        is Setting.Confirmed -> confirmed(block(value))
    }

fun <T> unconfirmed(value: T): Setting.Unconfirmed<T> =
    Setting.Unconfirmed(value)

fun <T> confirmed(value: T): Setting.Confirmed<T> =
    Setting.Confirmed(value)

/**
 * Drops confirmation but keeps the same value.
 */
val <T> Setting<T>.toUnconfirmed: Setting.Unconfirmed<T>
    get() = Setting.Unconfirmed(value)
