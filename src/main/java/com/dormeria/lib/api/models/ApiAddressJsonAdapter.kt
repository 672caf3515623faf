/*
 * Converts between ApiAddress and a JSON object with seven string keys. fromJson matches each key
 * to an index in options, stores the latest value in a local nullable slot, skips unknown keys,
 * and builds the object only after the whole JSON object has been read. toJson writes all seven
 * fields in one fixed order through the same shared string adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.dormeria.lib.api.models.ApiAddress>() {
    /**
     * The index order here must match the when branches in fromJson: index 0 is locationName and
     * index 6 is country.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locationName", "streetName",
        "streetNumber", "postalCode", "city", "county", "country")

    /**
     * One String adapter serves all seven fields, because every property has the same type and
     * none carries qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "locationName")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiAddress").append(')')
    }

    override fun fromJson(reader: JsonReader): com.dormeria.lib.api.models.ApiAddress {
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once because the properties are non-null, so
                // {"city":null} fails here rather than at construction.
                0 -> locationName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locationName", "locationName", reader)
                1 -> streetName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("streetName", "streetName", reader)
                2 -> streetNumber = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("streetNumber", "streetNumber", reader)
                3 -> postalCode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("postalCode", "postalCode", reader)
                4 -> city = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("city", "city", reader)
                5 -> county = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("county", "county", reader)
                6 -> country = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("country", "country", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped so that the reader lands on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here: a slot that was never filled is still null and throws
        // a missing-property error, so an object without county fails even if the other six keys
        // are present.
        return com.dormeria.lib.api.models.ApiAddress(
            locationName = locationName ?: throw
                Util.missingProperty("locationName", "locationName", reader),
            streetName = streetName ?: throw
                Util.missingProperty("streetName", "streetName", reader),
            streetNumber = streetNumber ?: throw
                Util.missingProperty("streetNumber", "streetNumber", reader),
            postalCode = postalCode ?: throw
                Util.missingProperty("postalCode", "postalCode", reader),
            city = city ?: throw
                Util.missingProperty("city", "city", reader),
            county = county ?: throw
                Util.missingProperty("county", "county", reader),
            country = country ?: throw
                Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.dormeria.lib.api.models.ApiAddress?) {
        // Null is refused here; to write null, callers wrap the adapter with nullSafe(), which
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order in the output is fixed, whatever order fromJson read the keys in.
        writer.beginObject()
        writer.name("locationName")
        stringAdapter.toJson(writer, value_.locationName)
        writer.name("streetName")
        stringAdapter.toJson(writer, value_.streetName)
        writer.name("streetNumber")
        stringAdapter.toJson(writer, value_.streetNumber)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("county")
        stringAdapter.toJson(writer, value_.county)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
