/*
 * Converts PassengerSelection objects to and from JSON objects with the keys type, options,
 * first_name and last_name, using Moshi adapters obtained once in the constructor. Reading matches
 * each key against a fixed option list and collects the values into locals. It then builds the
 * object, and fails when type or options is absent or null. Writing emits all four keys in a fixed
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiRideResponse_PassengerSelectionJsonAdapter : JsonAdapter<ApiRideResponse.PassengerSelection> {
    private val jsonNames: Options
    private val typeAdapter: JsonAdapter<String>
    private val optionsAdapter: JsonAdapter<List<ApiOption>>
    private val stringAdapter: JsonAdapter<String>
    public constructor(moshi: Moshi) {
        // The indexes 0 to 3 returned by selectName follow this order, and the when branches in
        // fromJson depend on it, so reordering these names without updating those branches would
        // send values to the wrong fields.
        this.jsonNames = Options.of("type", "options", "first_name", "last_name")
        this.typeAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "type"
        )
        val typeName = Types.newParameterizedType(
            MutableList::class.java,
            ApiOption::class.java
        )
        this.optionsAdapter = moshi.adapter(
            typeName,
            emptySet(),
            "options"
        )
        // This one String adapter serves both first_name and last_name.
        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "firstName"
        )
    }

    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("ApiRideResponse.PassengerSelection")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ApiRideResponse.PassengerSelection {
        var type: String? = null
        var options_: List<ApiOption>? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch just
            // reassigns its local.
            when (reader.selectName(jsonNames)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here fails at once, while a missing key only fails
                    // after the loop, through missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                1 -> {
                    options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "options_", "options", reader
                    )
                }
                2 -> {
                    // The name fields accept null, and they stay null when the key is absent.
                    firstName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ApiRideResponse.PassengerSelection(
            type = type ?: throw Util.missingProperty(
                "type", "type", reader
            ),
            options = options_ ?: throw Util.missingProperty(
                "options_", "options", reader
            ),
            firstName = firstName,
            lastName = lastName
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApiRideResponse.PassengerSelection?) {
        if (value == null) {
            // A null value is rejected rather than written, so nullable output needs the adapter
            // wrapped by nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order they had when read.
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }
}
