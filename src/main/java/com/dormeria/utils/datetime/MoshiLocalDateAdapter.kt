/*
 * Converts LocalDate values to and from strings for Moshi using the shared isoLocalDateFormatter,
 * mapping JSON null to null in both directions.
 */
package com.dormeria.utils.datetime

import api.isoLocalDateFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.time.LocalDate

class MoshiLocalDateAdapter : JsonAdapter<LocalDate>() {

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        // Numbers, booleans, arrays and objects are rejected with IllegalArgumentException; parse
        // errors from the formatter propagate unchanged.
        return when (val storedDate = reader.readJsonValue()) {
            null -> null
            is String -> isoLocalDateFormatter.parse(storedDate, LocalDate::from)
            else -> throw IllegalArgumentException("Can't parse $storedDate (${storedDate::class.java}) to LocalDate")
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        writer.value(value?.let { isoLocalDateFormatter.format(value) })
    }
}
