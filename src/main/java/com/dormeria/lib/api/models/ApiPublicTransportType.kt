/*
 * Maps transport type strings in JSON to enum constants; with FallbackEnum, any string not listed
 * decodes to UNSUPPORTED rather than failing.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiPublicTransportType {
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
    UNSUPPORTED,
}
