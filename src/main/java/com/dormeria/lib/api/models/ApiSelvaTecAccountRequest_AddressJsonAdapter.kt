/*
 * Converts ApiSelvaTecAccountRequest.Address to and from a JSON object with five required string
 * keys: "to1", "street", "post_code", "place" and "country". One String adapter serves every
 * field. fromJson collects the values in any key order, skips unknown keys, and builds the Address
 * after the object closes. toJson writes the same five keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiSelvaTecAccountRequest_AddressJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiSelvaTecAccountRequest.Address>() {
    /**
     * Each name's index selects a branch in fromJson. For example, "post_code" is index 2 and
     * fills zipCode.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("to1", "street", "post_code", "place", "country")

    /**
     * One adapter is shared by all five properties because each of them is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "recipient")

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("ApiSelvaTecAccountRequest.Address").append(')')
                }

    override fun fromJson(reader: JsonReader): ApiSelvaTecAccountRequest.Address {
        var recipient: String? = null
        var streetWithHouseNo: String? = null
        var zipCode: String? = null
        var place: String? = null
        var country: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the five keys fails at once with a message that names
                    // both the property and the JSON key.
                    recipient = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recipient", "to1", reader)
                }
                1 -> {
                    streetWithHouseNo = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("streetWithHouseNo", "street", reader)
                }
                2 -> {
                    zipCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("zipCode", "post_code", reader)
                }
                3 -> {
                    place = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("place", "place", reader)
                }
                4 -> {
                    country = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("country", "country", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, including nested values, so extra fields
                    // from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here. For example, an object without "country" fails only after the
        // other four keys have been read.
        return ApiSelvaTecAccountRequest.Address(
                recipient = recipient ?: throw Util.missingProperty("recipient", "to1", reader),
                streetWithHouseNo = streetWithHouseNo ?: throw
                    Util.missingProperty("streetWithHouseNo", "street", reader),
                zipCode = zipCode ?: throw Util.missingProperty("zipCode", "post_code", reader),
                place = place ?: throw Util.missingProperty("place", "place", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader))
    }

    override fun toJson(writer: JsonWriter, value: ApiSelvaTecAccountRequest.Address?) {
        // The check is needed because the parameter type is nullable while every property written
        // below is required.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // The key order written here does not have to match the read order, because fromJson
        // accepts keys in any order.
        writer.beginObject()
        writer.name("to1")
        stringAdapter.toJson(writer, value.recipient)
        writer.name("street")
        stringAdapter.toJson(writer, value.streetWithHouseNo)
        writer.name("post_code")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("place")
        stringAdapter.toJson(writer, value.place)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
