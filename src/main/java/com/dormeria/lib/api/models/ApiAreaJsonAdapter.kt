/*
 * Converts ApiArea to and from a JSON object with the keys "type" and "coordinates", delegating
 * the nested coordinate array to an adapter built for the full four-level list type. fromJson
 * skips unknown keys and throws when either key is explicitly null. After the object closes, it
 * also throws for any key that is missing. toJson always writes both keys in that fixed order and
 * refuses a null ApiArea.
 */
package com.dormeria.lib.api.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

class ApiAreaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArea>() {
    /**
     * The indices 0 and 1 from selectName map to the branches in fromJson, so this order must
     * match those branches.
     */
    private val options = JsonReader.Options.of("type", "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Nests List four times around the boxed Double class, because list elements are objects and
     * not primitives.
     */
    private val coordinatesAdapter: JsonAdapter<List<List<List<List<Double>>>>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)))),
            emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): ApiArea {
        reader.beginObject()
        var type: String? = null
        var coordinates: List<List<List<List<Double>>>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their whole value, even when
                    // that value is a nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
            }
        }
        reader.endObject()
        // type is checked before coordinates, so an empty object {} is reported as missing type.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (coordinates == null) {
            throw Util.missingProperty("coordinates", "coordinates", reader)
        }
        return ApiArea(type, coordinates)
    }

    override fun toJson(writer: JsonWriter, value_: ApiArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    /**
     * The capacity 29 is 21 characters for "GeneratedJsonAdapter(", plus 7 for "ApiArea", plus 1
     * for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiArea").append(')') }
}
