/*
 * Wraps values as confirmed or unconfirmed settings. mapValue transforms the value but keeps its
 * confirmation, while toUnconfirmed keeps the value and drops it.
 */
package app.ride.state

import com.dormeria.domain.ride.models.creation.Setting

fun <T, R> Setting<T>.mapValue(block: (value: T) -> R): Setting<R> =
    when (this) {
        is Setting.Unconfirmed -> block(value).unconfirmed()
        is Setting.Confirmed -> block(value).confirmed()
    }

fun <T> T.unconfirmed(): Setting.Unconfirmed<T> =
    Setting.Unconfirmed(this)

fun <T> T.confirmed(): Setting.Confirmed<T> =
    Setting.Confirmed(this)

fun <T> Setting<T>.toUnconfirmed(): Setting.Unconfirmed<T> =
    Setting.Unconfirmed(value)
