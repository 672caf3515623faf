/*
 * Maps between the ApiTimezone wire object and ZoneId, and ZoneId.of throws on an unrecognized
 * identifier.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.ZoneId

internal class TimezoneAdapter {

    @FromJson
    fun fromJson(timezone: ApiTimezone): ZoneId = ZoneId.of(timezone.identifier)

    @ToJson
    fun toJson(timezone: ZoneId): ApiTimezone = ApiTimezone(timezone.id)
}
