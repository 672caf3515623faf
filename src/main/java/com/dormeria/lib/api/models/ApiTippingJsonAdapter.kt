/*
 * Maps ApiTipping to and from a JSON object with the keys minimum, maximum and suggestions.
 * fromJson reads each key into a nullable local through its delegate adapter and skips unknown
 * keys. It builds ApiTipping once the object closes; minimum and suggestions are required, while
 * maximum is optional. toJson writes the three keys in that same order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiTippingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTipping>() {

    private val options: JsonReader.Options = JsonReader.Options.of("minimum", "maximum",
            "suggestions")

    private val minimumAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
            emptySet(), "minimum")

    /**
     * Uses the same ApiMoney type as minimumAdapter but is typed nullable, since maximum may be
     * null or absent.
     */
    private val maximumAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(ApiMoney::class.java,
            emptySet(), "maximum")

    /**
     * Gets an adapter for List<ApiMoney> through a parameterized type, so the element type is
     * known when the array is read.
     */
    private val suggestionsAdapter: JsonAdapter<List<ApiMoney>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiMoney::class.java),
                    emptySet(), "suggestions")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTipping" + ")"

    override fun fromJson(reader: JsonReader): ApiTipping {
        var minimum: ApiMoney? = null
        var maximum: ApiMoney? = null
        var suggestions: List<ApiMoney>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minimum = minimumAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minimum", "minimum", reader)
                1 -> maximum = maximumAdapter.fromJson(reader)
                // A null suggestions value is an error, but an empty array is accepted and yields
                // an empty list.
                2 -> suggestions = suggestionsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestions", "suggestions", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key throws here; for example, an object with minimum but no
        // suggestions fails with a missing-property error.
        return ApiTipping(
                minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
                maximum = maximum,
                suggestions = suggestions ?: throw Util.missingProperty("suggestions",
                        "suggestions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTipping?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum")
        minimumAdapter.toJson(writer, value.minimum)
        writer.name("maximum")
        maximumAdapter.toJson(writer, value.maximum)
        writer.name("suggestions")
        suggestionsAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }
}
