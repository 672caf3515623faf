/*
 * Converts Instant values to and from ISO offset date-time strings for Moshi, writing them in UTC
 * and passing JSON null through as null.
 */
package com.dormeria.utils.datetime

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class MoshiInstantAdapter : JsonAdapter<Instant>() {

    companion object {
        private val dtf = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Instant? {
        // A non-string JSON value throws IllegalArgumentException; a string without an offset
        // fails inside the parser, because ISO_OFFSET_DATE_TIME requires one.
        return when (val storedInstant = reader.readJsonValue()) {
            null -> null
            is String -> dtf.parse(storedInstant, Instant::from)
            else -> throw IllegalArgumentException("Can't parse $storedInstant (${storedInstant::class.java}) to Instant")
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Instant?) {
        // An Instant carries no zone, so it is placed in UTC before formatting, and the written
        // offset comes out as Z.
        writer.value(value?.let { dtf.format(ZonedDateTime.ofInstant(value, ZoneId.of("UTC"))) })
    }
}
