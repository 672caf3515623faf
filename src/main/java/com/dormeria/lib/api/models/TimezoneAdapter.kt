package com.dormeria.lib.api.models

import com.squareup.moshi.FromJson as f_2
import com.squareup.moshi.ToJson as y_2

import java.time.ZoneId

/**
 * Maps the wire timezone object to a ZoneId. An unknown identifier makes ZoneId.of throw.
 */
internal class TimezoneAdapter {

    @f_2
    fun fromJson(timezone: ApiTimezone): ZoneId = ZoneId.of(timezone.identifier)

    @y_2
    fun toJson(timezone: ZoneId): ApiTimezone = ApiTimezone(timezone.id)
}
