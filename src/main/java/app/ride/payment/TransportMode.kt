/*
 * Moshi reads the listed transit names into transport modes, for example suburban_train into
 * TRAIN_SUBURBAN_TRAIN. Any other name falls back to UNSUPPORTED.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
enum class TransportMode {
    @Json(name = "bus")
    BUS,

    @Json(name = "underground")
    UNDERGROUND,

    @Json(name = "tram")
    TRAM,

    @Json(name = "long_distance_train")
    TRAIN_LONG_DISTANCE,

    @Json(name = "suburban_train")
    TRAIN_SUBURBAN_TRAIN,

    @Json(name = "regional_train")
    TRAIN_REGIONAL,

    UNSUPPORTED
}
